package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response holding a user's profile, the user's own or another user's homepage.
 */
public class UserInfoBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * sex is "1" for male and anything else for female; sex, age, height and weight are text and
     * empty when not filled in. isAttention is 1 when the current user follows this user;
     * preferenceAribagFlag 1 means the left airbag. qqopenid and weixinopenid are empty when that
     * account is not bound.
     */
    public static class DataBean {

        private String nickName;
        private String phone;
        private String sex;
        private String age;
        private String height;
        private String weight;
        private ResultImageBean photoImage;
        private ResultImageBean homePageBackgroundImage;
        private int praiseNum;
        private int attentionNum;
        private int fansNum;
        private int isAttention;
        private int preferenceAribagFlag;
        private String qqopenid;
        private String weixinopenid;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public ResultImageBean getPhotoImage() {
            return photoImage;
        }

        public ResultImageBean getHomePageBackgroundImage() {
            return homePageBackgroundImage;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getPreferenceAribagFlag() {
            return preferenceAribagFlag;
        }

        public String getQqopenid() {
            return qqopenid;
        }

        public String getWeixinopenid() {
            return weixinopenid;
        }
    }
}
