package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * @类描述: 日报睡眠统计, the minutes spent in each sleep state on one day
 */
public class DayReportSleepStatisticsBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All values are minutes.
     */
    public static class DataBean {

        private int deepSleep;
        private int lightSleep;
        private int rem;
        private int awake;

        public int getDeepSleep() {
            return deepSleep;
        }

        public int getLightSleep() {
            return lightSleep;
        }

        public int getRem() {
            return rem;
        }

        public int getAwake() {
            return awake;
        }
    }
}
