package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Response whose data is the list of community categories (topics a post can belong to).
 */
public class CategoryListBean extends BaseResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category. Also built by hand (no-argument constructor plus setters) for the extra
     * "热门" entry shown before the server's categories.
     */
    public static class DataBean {

        private int id;
        private String categoryName;
        private ResultImageBean image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Null for entries built by hand.
         */
        public ResultImageBean getImage() {
            return image;
        }
    }
}
