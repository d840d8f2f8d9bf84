package com.lorrerex.gq.baselibrary.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

/**
 * The operation banners of the Ximalaya open API, parsed with Gson from its answer
 * ({"banners": [{"banner_cover_url": ...}, ...]}).
 */
public class XmlyBanner extends XimalayaResponse {

    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class BannersBean {

        private String banner_cover_url;

        public String getBanner_cover_url() {
            return banner_cover_url;
        }
    }
}
