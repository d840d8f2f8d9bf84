/*
 * Wraps a BaseResultBean result around a list of DataBean rows of sleep figures. Each row has an
 * id, a user id and a combined score, int values for breathing, heartbeat, turning over and
 * duration, and long values for sleep time, creation time and cdate. The list stays null until
 * setData is called, and getData returns the stored reference itself.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * @类描述: 月报睡眠图表数据
 */

public class MonthReportSleepChartDataBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A distinct type from the DataBean classes nested in the other report beans, even where the
     * fields match. Code must name it as MonthReportSleepChartDataBean.DataBean, and unlike the
     * weekly chart row it has no getUpTime or deleteTime.
     */
    public static class DataBean {
        private int breatheTime;
        private int colligationScore;
        private long createTime;
        private int durationTime;
        private int heartbeatTime;
        private int id;
        /**
         * sleepTime, createTime and cdate are long while the other measures are int, so only these
         * three can hold values beyond the int range. A row that was never filled reads 0 for all
         * of them.
         */
        private long sleepTime;
        private int turnOverTime;
        private int userId;
        private long cdate;


        public long getCdate() {
            return cdate;
        }

        public void setCdate(long cdate) {
            this.cdate = cdate;
        }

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

        public long getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(long sleepTime) {
            this.sleepTime = sleepTime;
        }

        public int getTurnOverTime() {
            return turnOverTime;
        }

        public void setTurnOverTime(int turnOverTime) {
            this.turnOverTime = turnOverTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
