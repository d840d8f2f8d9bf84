package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is the list of timed tasks (start-mode tasks or the stop task).
 */
public class ModtaskBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task. runTime is in milliseconds since the epoch; redo 0 runs once, otherwise every day;
     * taskType 0 is a stop task and 1 starts the mode customModeName.
     */
    public static class DataBean {

        private int id;
        private String customModeName;
        private int redo;
        private long runTime;
        private int taskType;

        public int getId() {
            return id;
        }

        public String getCustomModeName() {
            return customModeName;
        }

        public int getRedo() {
            return redo;
        }

        public long getRunTime() {
            return runTime;
        }

        public int getTaskType() {
            return taskType;
        }
    }
}
