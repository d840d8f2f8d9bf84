package com.ximalaya.ting.android.opensdk.model.banner;

/**
 * Stand-in for the Ximalaya SDK's BannerV2: one banner of a category, known by its image URL.
 */
public class BannerV2 {
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
