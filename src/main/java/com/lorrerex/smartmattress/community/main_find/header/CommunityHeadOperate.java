/*
 * Loads the three data sets for the community header and hands each one to the
 * CommunityHeaderOperateCallback given to the constructor. Banner pages come from the Ximalaya
 * open SDK, and the default music categories and the dynamic categories come from HttpManager. The
 * requests are independent and asynchronous, so their results can arrive in any order. On failure
 * the music and category requests report null to the callback and show a toast, while a banner
 * failure only shows the toast.
 */
package com.lorrerex.smartmattress.community.main_find.header;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.banner.BannerV2List;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityHeadOperate {

    private CommunityHeaderOperateCallback communityHeaderOperateCallback;

    public CommunityHeadOperate(CommunityHeaderOperateCallback communityHeaderOperateCallback) {
        this.communityHeaderOperateCallback = communityHeaderOperateCallback;
    }

    /**
     * Asks for category banners with fixed query values. On success it passes the BannerV2 list to
     * resultBanner; on error it only toasts the message, so the callback never hears of a banner
     * failure.
     */
    void getBannerData() {

        Map<String, String> map = new HashMap<>();
        map.put("category_id", "1");
        map.put("image_scale", "2");
        CommonRequest.getCategoryBannersV2(map, new IDataCallBack<BannerV2List>() {
            @Override
            public void onSuccess(BannerV2List bannerV2List) {
                communityHeaderOperateCallback.resultBanner(bannerV2List.getBannerV2s());
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    void getHomeMusicData() {
        // Uses the fixed arguments 1 and 5. The error path reports null before toasting, which
        // lets the view clear its music row.
        HttpManager.getDefultMusicCategoryList(1, 5, new JsonCallBack<DefultMusicCategoryBean>(DefultMusicCategoryBean.class) {
            @Override
            public void onCallBackSuccess(DefultMusicCategoryBean defultMusicCategoryBean) {
                communityHeaderOperateCallback.resultHomeMusicData(defultMusicCategoryBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                communityHeaderOperateCallback.resultHomeMusicData(null);
                ToastUtils.show(msg);
            }
        });
    }


    void getDynamicType() {
        HttpManager.getCategoryList(1, 5, new JsonCallBack<CategoryListBean>(CategoryListBean.class) {
            @Override
            public void onCallBackSuccess(CategoryListBean categoryListBean) {
                // The server list is changed in place, not copied, and then handed to the
                // callback.
                List<CategoryListBean.DataBean> categoryBeanList = categoryListBean.getData();
                CategoryListBean.DataBean bean = new CategoryListBean.DataBean();
                bean.setId(-1);
                bean.setCategoryName("热门");
                // Inserting at index 0 puts the synthetic entry with id -1 ahead of every server
                // category, and that id is later sent on as the theme id when the entry is tapped.
                categoryBeanList.add(0, bean);
                communityHeaderOperateCallback.resultDynamicTypeData(categoryBeanList);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                communityHeaderOperateCallback.resultDynamicTypeData(null);
            }
        });
    }
}
