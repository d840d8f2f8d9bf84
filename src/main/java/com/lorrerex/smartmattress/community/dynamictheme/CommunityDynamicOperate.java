/*
 * Runs three HTTP requests for the community feed and reports each result through the one callback
 * given to the constructor. The feed request picks a hot or per-category endpoint and returns the
 * page's items. It returns null on error, so the receiver can tell a failure apart from an empty
 * page. The collect and like requests send only the server-side id. They show a toast with the
 * outcome and hand back a success flag together with the list position supplied by the caller.
 * That way the caller can update the matching row without searching the list.
 */
package com.lorrerex.smartmattress.community.dynamictheme;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

public class CommunityDynamicOperate {

    /**
     * Must be non-null, because every response handler calls it without checking.
     */
    private CommunityDynamicOperateCallback communityDynamicOperateCallback;

    public CommunityDynamicOperate(CommunityDynamicOperateCallback communityDynamicOperateCallback) {
        this.communityDynamicOperateCallback = communityDynamicOperateCallback;
    }

    /**
     * 获取社区动态数据
     */
    public void getCommunitDynamicData(int page, int categoryId) {
        // A categoryId of -1 selects the hot feed. Any other value is passed on as the category id.
        if (categoryId == -1) {
            // The hot feed takes only the page number, with no category.
            HttpManager.getCommunitHotDynamicData(page,
                    new JsonCallBack<CommunityListBean>(CommunityListBean.class) {
                        @Override
                        public void onCallBackSuccess(CommunityListBean bean) {
                            communityDynamicOperateCallback.resultCommunitDynamicData(bean.getData());
                        }

                        @Override
                        public void onCallBackError(String errorMsg) {
                            // Null marks a failed request. The error text is dropped here, so the
                            // receiver only knows that the load failed.
                            communityDynamicOperateCallback.resultCommunitDynamicData(null);
                        }
                    });
        } else {
            HttpManager.getCommunitDynamicData(page, categoryId,
                    new JsonCallBack<CommunityListBean>(CommunityListBean.class) {
                        @Override
                        public void onCallBackSuccess(CommunityListBean bean) {
                            communityDynamicOperateCallback.resultCommunitDynamicData(bean.getData());
                        }

                        @Override
                        public void onCallBackError(String errorMsg) {
                            communityDynamicOperateCallback.resultCommunitDynamicData(null);
                        }
                    });
        }

    }

    /**
     * 分享模式收藏
     */
    void controlShareModleCollect(int position, int modeId) {
        // Only modeId goes to the server. The position passed in is echoed back in the callback.
        HttpManager.controlConllectShareMod(modeId,
                new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean bean) {
                        ToastUtils.show("操作成功");
                        communityDynamicOperateCallback.resultcontrolShareModleCollect(true, position);
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        // On failure the server's error message is shown as the toast.
                        ToastUtils.show(errorMsg);
                        communityDynamicOperateCallback.resultcontrolShareModleCollect(false, position);
                    }
                });
    }

    /**
     * 点赞
     */
    void controlCommunityGoods(int position, int postId) {
        // Same pattern as the collect request: postId goes to the server, position only comes back
        // in the callback.
        HttpManager.controlCommunityGoods(postId,
                new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean bean) {
                        ToastUtils.show("操作成功");
                        communityDynamicOperateCallback.resultcontrolCommunityGoods(true, position);
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        communityDynamicOperateCallback.resultcontrolCommunityGoods(false, position);
                    }
                });
    }
}
