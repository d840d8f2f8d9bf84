package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * The replies to the user's posts (新动态). Each item is a comment, the post it points at, and the
 * replies under it. Field names are the JSON keys (data, user_head, user_name, create_time,
 * content, pointCommunity, childs, communityContent, communityImg, communityUserName).
 */
public class DynamicReplyBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_head;
        private String user_id;
        private String user_name;
        private String create_time;
        private String content;
        private PointCommunityBean pointCommunity;
        /**
         * Same shape as the replies of a post's comment list.
         */
        private List<MomentsDiscussList.DataBean.ChildCommentsBean> childs;

        public String getUser_head() {
            return user_head;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public PointCommunityBean getPointCommunity() {
            return pointCommunity;
        }

        public List<MomentsDiscussList.DataBean.ChildCommentsBean> getChilds() {
            return childs;
        }

        /**
         * The post the comment was made on: its text, first image and author.
         */
        public static class PointCommunityBean {

            private String communityContent;
            private String communityImg;
            private String communityUserName;

            public String getCommunityContent() {
                return communityContent;
            }

            public String getCommunityImg() {
                return communityImg;
            }

            public String getCommunityUserName() {
                return communityUserName;
            }
        }
    }
}
