/*
 * Carries the list of the app's own music categories. Each entry is an id, a display name and an
 * image. Only getters exist, so the contents stay as parsed.
 */
package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is the list of the app's own music categories.
 */
public class DefultMusicCategoryBean extends BaseResultBean {

    /**
     * Null unless the parsed response sets it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String categoryName;
        private ResultImageBean image;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public ResultImageBean getImage() {
            return image;
        }
    }
}
