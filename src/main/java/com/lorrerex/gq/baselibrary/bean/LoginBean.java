package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response of a login: the session token and the user's id. An empty instance is also posted on
 * EventBus after a login or logout so that screens showing user data reload it.
 */
public class LoginBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String id;

        /**
         * Sent back as the Authorization header of later requests.
         */
        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }
    }
}
