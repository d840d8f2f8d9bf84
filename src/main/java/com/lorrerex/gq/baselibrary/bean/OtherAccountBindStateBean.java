package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response telling which third-party accounts are bound to the user: the QQ and WeChat openids,
 * empty or null when not bound.
 */
public class OtherAccountBindStateBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String qqOpenid;
        private String wxOpenid;

        public String getQqOpenid() {
            return qqOpenid;
        }

        public String getWxOpenid() {
            return wxOpenid;
        }
    }
}
