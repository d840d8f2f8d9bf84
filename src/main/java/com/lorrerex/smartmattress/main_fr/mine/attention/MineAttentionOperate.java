/*
 * Wraps the two HTTP requests for the follow screen and forwards each outcome to the
 * MineAttentionCallback passed to the constructor. A failed list request is reported as null, and
 * a failed unfollow as false. The callback therefore handles success and failure of each request
 * in a single method.
 */
package com.lorrerex.smartmattress.main_fr.mine.attention;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

class MineAttentionOperate {
    private MineAttentionCallback mineAttentionCallback;

    MineAttentionOperate(MineAttentionCallback mineAttentionCallback) {
        this.mineAttentionCallback = mineAttentionCallback;
    }

    void getMineAttentionList(int page) {
        // Sends the requested page together with the stored user id from UserUtils.
        HttpManager.getMineAttentionList(page, UserUtils.getUserId(), new JsonCallBack<MineFansListBean>(MineFansListBean.class) {
            @Override
            public void onCallBackSuccess(MineFansListBean body) {
                mineAttentionCallback.resultMineAttentionList(body);
            }

            @Override
            public void onCallBackError(String msg) {
                // An error is passed on as null, which the activity treats as a load failure. The
                // error message itself is not used here.
                mineAttentionCallback.resultMineAttentionList(null);
            }
        });
    }

    void controlUserFollow(String id) {
        HttpManager.controlUserFollow(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean body) {
                // On success this shows a toast and reports true. On error it shows the server
                // message and reports false.
                ToastUtils.show("操作成功");
                mineAttentionCallback.resultcontrolUserFollow(true);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                mineAttentionCallback.resultcontrolUserFollow(false);
            }
        });
    }
}
