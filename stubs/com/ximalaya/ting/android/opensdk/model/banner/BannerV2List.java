package com.ximalaya.ting.android.opensdk.model.banner;

import java.util.List;

/**
 * Stand-in for the Ximalaya SDK's BannerV2List: the banners of a category.
 */
public class BannerV2List {
    private List<BannerV2> bannerV2s;

    public List<BannerV2> getBannerV2s() {
        return bannerV2s;
    }

    public void setBannerV2s(List<BannerV2> bannerV2s) {
        this.bannerV2s = bannerV2s;
    }
}
