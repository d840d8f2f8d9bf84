package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

import java.util.List;

/**
 * Search result of the community search: matching users, music and posts, each in its own
 * chapter. data stays null when nothing was found.
 */
public class HomeSearchDataBean extends BaseResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SearchDataBean> user_chapter;
        private List<SearchDataBean> music_chapter;
        private List<SearchDataBean> dynamic_chapter;

        public List<SearchDataBean> getUser_chapter() {
            return user_chapter;
        }

        public void setUser_chapter(List<SearchDataBean> user_chapter) {
            this.user_chapter = user_chapter;
        }

        public List<SearchDataBean> getMusic_chapter() {
            return music_chapter;
        }

        public void setMusic_chapter(List<SearchDataBean> music_chapter) {
            this.music_chapter = music_chapter;
        }

        public List<SearchDataBean> getDynamic_chapter() {
            return dynamic_chapter;
        }

        public void setDynamic_chapter(List<SearchDataBean> dynamic_chapter) {
            this.dynamic_chapter = dynamic_chapter;
        }

        /**
         * One hit. type is 0 for a user, 1 for music, 2 for a post; type_name is the heading of
         * its chapter. imgRes is the head image address of a user.
         */
        public static class SearchDataBean {

            private String name;
            private String title;
            private String imgRes;
            private int type;
            private String type_name;

            public SearchDataBean(String name, String title, String imgRes, int type, String type_name) {
                this.name = name;
                this.title = title;
                this.imgRes = imgRes;
                this.type = type;
                this.type_name = type_name;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getImgRes() {
                return imgRes;
            }

            public int getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
