package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * A conversation with one other user: the records plus the other side's name and head image.
 * Field names are the JSON keys (data, recordData, targetName, targetHead, content, isMe,
 * timesection).
 */
public class ChatBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordDataBean> recordData;
        private String targetName;
        private String targetHead;

        public List<RecordDataBean> getRecordData() {
            return recordData;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getTargetHead() {
            return targetHead;
        }

        /**
         * One message. isMe is 0 for a message from the other side; timesection is the time label
         * shown above a group of messages.
         */
        public static class RecordDataBean {

            private String content;
            private int isMe;
            private String timesection;

            public String getContent() {
                return content;
            }

            public int getIsMe() {
                return isMe;
            }

            public String getTimesection() {
                return timesection;
            }
        }
    }
}
