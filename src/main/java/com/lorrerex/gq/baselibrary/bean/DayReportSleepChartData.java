/*
 * Holds the day report's sleep samples as a list in data. Each entry pairs a sleep status and a
 * breathe time with the moment it was collected.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * @类描述: 日报睡眠图表数据, one sample per collection time
 */
public class DayReportSleepChartData extends BaseResultBean {

    /**
     * Has no setter and stays null unless the parsed response sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int sleepStatus;
        private int breatheTime;
        /**
         * Milliseconds since the epoch.
         */
        private long collectTime;

        public int getSleepStatus() {
            return sleepStatus;
        }

        public int getBreatheTime() {
            return breatheTime;
        }

        public long getCollectTime() {
            return collectTime;
        }
    }
}
