package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is a list of modes (preset, sleep-aid, custom or task modes).
 */
public class ModListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One mode: the light, massage and vibration modes it runs (0 = none) and its music.
     * musicSourceType 0 means a Ximalaya track, whose id is musicId (a number as text) and whose
     * title is musicName; 1 means the app's own song, given in music.
     */
    public static class DataBean {

        private int id;
        private String customModeName;
        private ResultImageBean image;
        private int ledModeId;
        private int massageModeId;
        private int vibModeId;
        private String musicId;
        private String musicName;
        private int musicSourceType;
        private EnjoyMusicBean.DataBean music;

        public int getId() {
            return id;
        }

        public String getCustomModeName() {
            return customModeName;
        }

        public ResultImageBean getImage() {
            return image;
        }

        public int getLedModeId() {
            return ledModeId;
        }

        public int getMassageModeId() {
            return massageModeId;
        }

        public int getVibModeId() {
            return vibModeId;
        }

        public String getMusicId() {
            return musicId;
        }

        public String getMusicName() {
            return musicName;
        }

        public int getMusicSourceType() {
            return musicSourceType;
        }

        public EnjoyMusicBean.DataBean getMusic() {
            return music;
        }
    }
}
