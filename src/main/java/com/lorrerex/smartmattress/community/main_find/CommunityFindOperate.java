/*
 * Sends the community feed, collect and like requests through HttpManager and hands each reply to
 * the CommunityFindOperateCallback given at construction. The feed request reports a failure as a
 * null list, and the other two report it as success false; those two also toast either a success
 * text or the server's error message. The index passed in is only carried through to the result,
 * so the caller can find its item when the asynchronous reply arrives.
 */
package com.lorrerex.smartmattress.community.main_find;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

class CommunityFindOperate {

    private CommunityFindOperateCallback communityFindOperateCallback;

    CommunityFindOperate(CommunityFindOperateCallback communityFindOperateCallback) {
        this.communityFindOperateCallback = communityFindOperateCallback;
    }


    /**
     * 获取社区数据
     */
    void getCommunitFindData(int currentPage) {
        HttpManager.getHomeCommunityList(currentPage, new JsonCallBack<CommunityListBean>(CommunityListBean.class) {
            @Override
            public void onCallBackSuccess(CommunityListBean response) {
                communityFindOperateCallback.resultCommunitFindData(response.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                // Null tells the fragment the request failed, which it handles differently from an
                // empty page.
                communityFindOperateCallback.resultCommunitFindData(null);
            }
        });
    }

    /**
     * 控制社区分享模式添加收藏
     */
    void controlShareModleCollect(final int position, int id) {
        // Position is final so the anonymous callback can capture it and return it unchanged; id
        // is what the server acts on.
        HttpManager.controlConllectShareMod(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean response) {
                ToastUtils.show("操作成功");
                communityFindOperateCallback.resultcontrolShareModleCollect(true, position);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                communityFindOperateCallback.resultcontrolShareModleCollect(false, position);
            }
        });
    }

    /**
     * 控制社区点赞
     */
    void controlCommunityGoods(final int position, int id) {
        HttpManager.controlCommunityGoods(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean response) {
                ToastUtils.show("操作成功");
                communityFindOperateCallback.resultcontrolCommunityGoods(true, position);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                communityFindOperateCallback.resultcontrolCommunityGoods(false, position);
            }
        });
    }
}
