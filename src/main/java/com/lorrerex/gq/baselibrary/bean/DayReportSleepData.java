/*
 * Carries a sleep report record as a result bean: the inherited BaseResultBean part plus one
 * DataBean holding a score, time stamps and counters. Callers read getData() and then the DataBean
 * getters. Every setter stores its argument unchanged, with no conversion or range check.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class DayReportSleepData extends BaseResultBean {

    /**
     * Null until setData is called, so getData() can return null for a response that has no data
     * part.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        //获取起床时间
        private long getUpTime;
        private int id;
        private int userId;
        private int colligationScore;
        private long sleepTime;
        /**
         * durationTime is an int while sleepTime, getUpTime and createTime are long, so values
         * beyond the int range cannot be held in this field.
         */
        private int durationTime;
        private int turnOverTime;
        private int breatheTime;
        private int heartbeatTime;
        private long createTime;
        /**
         * deleteTime and cdate are typed Object, so they accept any kind of value and their
         * getters hand it back as is; callers must check the runtime type before casting.
         */
        private Object deleteTime;
        private Object cdate;

        /**
         * The doubled get comes from adding the accessor prefix to the field name getUpTime;
         * renaming either the field or this method changes the property name the bean exposes.
         */
        public long getGetUpTime() {
            return getUpTime;
        }

        public void setGetUpTime(long getUpTime) {
            this.getUpTime = getUpTime;
        }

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

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public Object getCdate() {
            return cdate;
        }

        public void setCdate(Object cdate) {
            this.cdate = cdate;
        }

    }
}
