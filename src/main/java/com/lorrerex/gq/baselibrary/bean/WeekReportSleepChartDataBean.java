/*
 * Wraps a BaseResultBean result around a list of DataBean rows of sleep figures. Each row has ids,
 * a combined score, int values for duration, turning over, breathing and heartbeat, and long
 * values for sleep time, creation, deletion, getting up and cdate. The list is null until setData
 * is called, and getData returns the stored reference.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * @类描述: 周报睡眠图表数据
 */

public class WeekReportSleepChartDataBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as the monthly chart row plus deleteTime and getUpTime, yet it is a
     * separate type. Rows cannot be passed between the two without copying field by field.
     */
    public static class DataBean {

        private int id;
        private int userId;
        private int colligationScore;
        private long sleepTime;
        private int durationTime;
        private int turnOverTime;
        private int breatheTime;
        private int heartbeatTime;
        private long createTime;
        private long deleteTime;
        private long getUpTime;
        private long cdate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getColligationScore() {
            return colligationScore;
        }

        public void setColligationScore(int colligationScore) {
            this.colligationScore = colligationScore;
        }

        public long getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(long sleepTime) {
            this.sleepTime = sleepTime;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public int getTurnOverTime() {
            return turnOverTime;
        }

        public void setTurnOverTime(int turnOverTime) {
            this.turnOverTime = turnOverTime;
        }

        public int getBreatheTime() {
            return breatheTime;
        }

        public void setBreatheTime(int breatheTime) {
            this.breatheTime = breatheTime;
        }

        public int getHeartbeatTime() {
            return heartbeatTime;
        }

        public void setHeartbeatTime(int heartbeatTime) {
            this.heartbeatTime = heartbeatTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Declared to return Object, so the long field is autoboxed to a Long on return. Callers
         * must cast or unbox it before using it as a number, while setDeleteTime still takes a
         * plain long.
         */
        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(long deleteTime) {
            this.deleteTime = deleteTime;
        }

        /**
         * The accessor is named getGetUpTime because the field name itself starts with "get".
         */
        public long getGetUpTime() {
            return getUpTime;
        }

        public void setGetUpTime(long getUpTime) {
            this.getUpTime = getUpTime;
        }

        public long getCdate() {
            return cdate;
        }

        public void setCdate(long cdate) {
            this.cdate = cdate;
        }
    }
}
