package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is a page of follow relations (the user's fans or the users they follow).
 */
public class MineFansListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One relation: followUserId follows beFollowUserId. nickName, photoImage and fansNum describe
     * the other user; isFans is 1 when the current user follows them.
     */
    public static class DataBean {

        private String followUserId;
        private String beFollowUserId;
        private int fansNum;
        private int isFans;
        private String nickName;
        private ResultImageBean photoImage;

        public String getFollowUserId() {
            return followUserId;
        }

        public String getBeFollowUserId() {
            return beFollowUserId;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public String getNickName() {
            return nickName;
        }

        public ResultImageBean getPhotoImage() {
            return photoImage;
        }
    }
}
