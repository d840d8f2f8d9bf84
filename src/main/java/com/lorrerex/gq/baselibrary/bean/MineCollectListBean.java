package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is the modes the user collected or shared.
 */
public class MineCollectListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One collect/share record. id1 is the record's own id (used to delete it); customMode is the
     * mode it refers to.
     */
    public static class DataBean {

        private ModListBean.DataBean customMode;
        private String customModeName;
        private int id1;

        public ModListBean.DataBean getCustomMode() {
            return customMode;
        }

        public String getCustomModeName() {
            return customModeName;
        }

        public int getId1() {
            return id1;
        }
    }
}
