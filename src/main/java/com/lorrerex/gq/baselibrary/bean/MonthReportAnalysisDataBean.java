/*
 * Wraps a BaseResultBean result around one DataBean of three int scores, named for early sleep,
 * early rising and long sleep. data is null until set, and each score defaults to 0, so a 0 score
 * cannot be told apart from one that was never assigned.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

public class MonthReportAnalysisDataBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int earlySleepScore;
        private int earlyUpScore;
        private int longSleepScore;

        public int getEarlySleepScore() {
            return earlySleepScore;
        }

        public void setEarlySleepScore(int earlySleepScore) {
            this.earlySleepScore = earlySleepScore;
        }

        public int getEarlyUpScore() {
            return earlyUpScore;
        }

        public void setEarlyUpScore(int earlyUpScore) {
            this.earlyUpScore = earlyUpScore;
        }

        public int getLongSleepScore() {
            return longSleepScore;
        }

        public void setLongSleepScore(int longSleepScore) {
            this.longSleepScore = longSleepScore;
        }
    }
}
