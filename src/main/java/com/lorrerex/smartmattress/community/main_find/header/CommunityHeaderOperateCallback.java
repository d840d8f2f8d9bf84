/*
 * Receives the results of CommunityHeadOperate's three requests: a null list when the music or
 * category load fails, and no call at all when the banner load fails.
 */
package com.lorrerex.smartmattress.community.main_find.header;

import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.ximalaya.ting.android.opensdk.model.banner.BannerV2;

import java.util.List;

public interface CommunityHeaderOperateCallback {
    void resultBanner(List<BannerV2> bannerV2List);

    void resultHomeMusicData(List<DefultMusicCategoryBean.DataBean> dataBeans);

    void resultDynamicTypeData(List<CategoryListBean.DataBean> dataList);
}
