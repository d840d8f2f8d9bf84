/*
 * Wraps the three network calls behind the follow feed: fetching a page of followed posts,
 * toggling collection of a shared mode, and toggling praise on a post. Each outcome goes to the
 * CommunityFollowOperateCallback given at construction. A failed feed request reports a null list
 * with no toast. The two toggle requests toast the result and report a success flag together with
 * the list position they were called for.
 */
package com.lorrerex.smartmattress.community.main_follow;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

public class CommunityFollowOperate {

    private CommunityFollowOperateCallback communityFollowOperateCallback;

    public CommunityFollowOperate(CommunityFollowOperateCallback communityFollowOperateCallback) {
        this.communityFollowOperateCallback = communityFollowOperateCallback;
    }


    /**
     * The page number is passed through unchanged, and failure reports null so the caller can roll
     * back its page counter.
     */
    public void getCommunitFollowData(int currentPage) {
        HttpManager.getCommunitFollowList(currentPage, new JsonCallBack<CommunityListBean>(CommunityListBean.class) {
            @Override
            public void onCallBackSuccess(CommunityListBean communityListBean) {
                communityFollowOperateCallback.resultCommunitFollowData(communityListBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                communityFollowOperateCallback.resultCommunitFollowData(null);
            }
        });
    }


    /**
     * Only modId is sent to the server; position is carried through to the callback so the caller
     * knows which row to update.
     */
    void controlShareModleCollect(int position, int modId) {
        HttpManager.controlConllectShareMod(modId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                communityFollowOperateCallback.resultcontrolShareModleCollect(true, position);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                communityFollowOperateCallback.resultcontrolShareModleCollect(false, position);
            }
        });
    }


    /**
     * Sends only the post id; position is carried through to the callback.
     */
    void controlCommunityGoods(int position, int id) {
        HttpManager.controlCommunityGoods(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                communityFollowOperateCallback.resultcontrolCommunityGoods(true, position);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                communityFollowOperateCallback.resultcontrolCommunityGoods(false, position);
            }
        });
    }
}
