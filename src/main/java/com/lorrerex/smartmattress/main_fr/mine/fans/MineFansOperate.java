/*
 * Wraps the fan screen's two network calls and turns each outcome into a MineFansCallback call.
 * The list is requested per page for the current user, and follow toggles are sent per user id. A
 * failed list request becomes a null result, so the caller never sees its error text.
 */
package com.lorrerex.smartmattress.main_fr.mine.fans;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

class MineFansOperate {
    private MineFansCallback mineFansCallback;

    MineFansOperate(MineFansCallback mineFansCallback) {
        this.mineFansCallback = mineFansCallback;
    }


    void getMineFansList(int currentPage) {
        // The user id is read from UserUtils each time a page is requested.
        HttpManager.getMineFansnList(currentPage, UserUtils.getUserId(), new JsonCallBack<MineFansListBean>(MineFansListBean.class) {
            @Override
            public void onCallBackSuccess(MineFansListBean data) {
                mineFansCallback.resultMineFansList(data);
            }

            @Override
            public void onCallBackError(String error) {
                // Null is the only failure signal that resultMineFansList checks.
                mineFansCallback.resultMineFansList(null);
            }
        });
    }

    public void controlUserFollow(String followUserId) {
        HttpManager.controlUserFollow(followUserId,new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean data) {
                // A toast is shown before the callback on both paths. The error path shows the
                // server's error text.
                ToastUtils.show("操作成功");
                mineFansCallback.resultcontrolUserFollow(true);
            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
                mineFansCallback.resultcontrolUserFollow(false);
            }
        });
    }
}
