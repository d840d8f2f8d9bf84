package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is a list of vibration modes (classic or the user's own).
 */
public class ShakeListItemBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One vibration mode: its steps (motors, seconds, strength) in the order they run.
     */
    public static class DataBean {

        private int id;
        private ResultImageBean image;
        private List<VibIdsSecondParamBean> vibIdsSecondsList;
        private String vibModeName;

        public int getId() {
            return id;
        }

        public ResultImageBean getImage() {
            return image;
        }

        public List<VibIdsSecondParamBean> getVibIdsSecondsList() {
            return vibIdsSecondsList;
        }

        public String getVibModeName() {
            return vibModeName;
        }
    }
}
