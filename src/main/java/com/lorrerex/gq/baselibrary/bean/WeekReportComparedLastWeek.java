/*
 * Wraps a BaseResultBean result around one DataBean of four figures: a compared sleep time and a
 * this-period average sleep time, and a compared duration and a this-period average duration. data
 * is null until set.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * @类描述: 本周 和 上周出现的数据
 */

public class WeekReportComparedLastWeek extends BaseResultBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The sleep-time pair is stored as strings while the duration pair is int. Only the
         * durations can be used in arithmetic without parsing, and an unset string reads null
         * where an unset int reads 0.
         */
        private String compareSleepTime;
        private int compareDurationTime;
        private int thisAveDurationTime;
        private String thisAveSleepTime;

        public String getCompareSleepTime() {
            return compareSleepTime;
        }

        public void setCompareSleepTime(String compareSleepTime) {
            this.compareSleepTime = compareSleepTime;
        }

        public int getCompareDurationTime() {
            return compareDurationTime;
        }

        public void setCompareDurationTime(int compareDurationTime) {
            this.compareDurationTime = compareDurationTime;
        }

        public int getThisAveDurationTime() {
            return thisAveDurationTime;
        }

        public void setThisAveDurationTime(int thisAveDurationTime) {
            this.thisAveDurationTime = thisAveDurationTime;
        }

        public String getThisAveSleepTime() {
            return thisAveSleepTime;
        }

        public void setThisAveSleepTime(String thisAveSleepTime) {
            this.thisAveSleepTime = thisAveSleepTime;
        }
    }
}
