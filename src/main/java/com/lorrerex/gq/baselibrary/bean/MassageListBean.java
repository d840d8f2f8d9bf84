package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is the list of massage modes.
 */
public class MassageListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One massage mode. dataHex is the command sent to the device to run it.
     */
    public static class DataBean {

        private int id;
        private String dataHex;
        private String modeName;
        private ResultImageBean image;

        public int getId() {
            return id;
        }

        public String getDataHex() {
            return dataHex;
        }

        public String getModeName() {
            return modeName;
        }

        public ResultImageBean getImage() {
            return image;
        }
    }
}
