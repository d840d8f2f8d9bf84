package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is a list of the app's own music. The same DataBean also describes the
 * track the phone is playing now (OperateDeviceCurrentState builds it from the player).
 */
public class CustomMusicListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String musicName;
        private String singerName;
        /**
         * The length as display text.
         */
        private String seconds;
        private String totalUrl;
        private String currentUrl;
        /**
         * The player's data id of the track. Ximalaya tracks carry their Ximalaya id (positive);
         * the app's own music has none and is given the negative hash of its title.
         */
        private long dataID;

        public int getId() {
            return id;
        }

        public String getMusicName() {
            return musicName;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getTotalUrl() {
            return totalUrl;
        }

        public void setCurrentUrl(String currentUrl) {
            this.currentUrl = currentUrl;
        }

        public long getDataID() {
            return dataID;
        }

        public void setDataID(long dataID) {
            this.dataID = dataID;
        }

        /**
         * True for a Ximalaya track, told by its positive data id. Own music (negative id) and a
         * bean without an id (0) are not Ximalaya.
         */
        public boolean isXMLY() {
            return dataID > 0;
        }
    }
}
