package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is a list of the app's own songs (one category, or the user's liked songs).
 */
public class EnjoyMusicBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One song. isCollect is 1 when the user likes it; musicCollectId is then the id of that like
     * record, used to remove it.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String singerName;
        private String musicUrl;
        private int isCollect;
        private int musicCategoryId;
        private String musicCollectId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getMusicCategoryId() {
            return musicCategoryId;
        }

        public String getMusicCollectId() {
            return musicCollectId;
        }
    }
}
