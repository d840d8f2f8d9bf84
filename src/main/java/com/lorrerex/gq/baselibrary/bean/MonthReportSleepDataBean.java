/*
 * Wraps a BaseResultBean result around a single DataBean rather than a list, giving one set of
 * summary figures. The combined score and the breathing, heartbeat and duration values are int.
 * The fields named for early rising, late sleep, long sleep, short sleep and most turning over are
 * long. data is null until set, and every primitive field reads 0 if never assigned.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class MonthReportSleepDataBean extends BaseResultBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares several field names with the chart row in MonthReportSleepChartDataBean but is a
     * separate type. It has no cdate, sleepTime or turnOverTime field, so instances of the two
     * cannot be swapped for each other.
     */
    public static class DataBean {
        private int breatheTime;
        private int colligationScore;
        private long createTime;
        private int durationTime;
        /**
         * This field and the other four ending in Date are long, so they can hold values past the
         * int range. An unset one reads 0.
         */
        private long earlyUpDate;
        private int heartbeatTime;
        private int id;
        private long lateSleepDate;
        private long longSleepDate;
        private long maxTurnOverDate;
        private long shortSleepDate;
        private int userId;

        public int getBreatheTime() {
            return breatheTime;
        }

        public void setBreatheTime(int breatheTime) {
            this.breatheTime = breatheTime;
        }

        public int getColligationScore() {
            return colligationScore;
        }

        public void setColligationScore(int colligationScore) {
            this.colligationScore = colligationScore;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public long getEarlyUpDate() {
            return earlyUpDate;
        }

        public void setEarlyUpDate(long earlyUpDate) {
            this.earlyUpDate = earlyUpDate;
        }

        public int getHeartbeatTime() {
            return heartbeatTime;
        }

        public void setHeartbeatTime(int heartbeatTime) {
            this.heartbeatTime = heartbeatTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getLateSleepDate() {
            return lateSleepDate;
        }

        public void setLateSleepDate(long lateSleepDate) {
            this.lateSleepDate = lateSleepDate;
        }

        public long getLongSleepDate() {
            return longSleepDate;
        }

        public void setLongSleepDate(long longSleepDate) {
            this.longSleepDate = longSleepDate;
        }

        public long getMaxTurnOverDate() {
            return maxTurnOverDate;
        }

        public void setMaxTurnOverDate(long maxTurnOverDate) {
            this.maxTurnOverDate = maxTurnOverDate;
        }

        public long getShortSleepDate() {
            return shortSleepDate;
        }

        public void setShortSleepDate(long shortSleepDate) {
            this.shortSleepDate = shortSleepDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
