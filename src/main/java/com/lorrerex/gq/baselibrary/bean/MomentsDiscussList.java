package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * The comments of one post. Top-level comments are the list items; the replies to each sit in
 * childs. Field names are the JSON keys (data, childs, content, create_time, user_head, user_id,
 * user_name, pname).
 */
public class MomentsDiscussList extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A top-level comment.
     */
    public static class DataBean {

        private List<ChildCommentsBean> childs;
        private String content;
        private String create_time;
        private String user_head;
        private String user_id;
        private String user_name;

        public List<ChildCommentsBean> getChilds() {
            return childs;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * A reply: user_name answered pname.
         */
        public static class ChildCommentsBean {

            private String content;
            private String pname;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getPname() {
                return pname;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
