package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * @类描述: 周报睡眠数据, the averages of one week
 */
public class WeekReportSleepDataBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * durationTime is in minutes; breatheTime and heartbeatTime are per minute.
     */
    public static class DataBean {

        private int colligationScore;
        private int durationTime;
        private int breatheTime;
        private int heartbeatTime;

        public int getColligationScore() {
            return colligationScore;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public int getBreatheTime() {
            return breatheTime;
        }

        public int getHeartbeatTime() {
            return heartbeatTime;
        }
    }
}
