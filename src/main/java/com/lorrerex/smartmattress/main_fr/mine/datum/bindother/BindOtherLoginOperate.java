/*
 * Runs the third-party account steps for BindOtherLoginActivity and returns every outcome through
 * BindOtherLoginCallback. otherLogin authorizes with QQ or WeChat through ShareSDK and passes back
 * the platform user id, or null on error or cancel. It also passes the server key that names the
 * id field. startBindOtherId and unBindOtherAccount send that id and key to the server.
 * getUserOtherBindInfo loads the current bind state. Each network path shows a toast and then
 * calls back, so the caller can reload.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.bindother;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.OtherAccountBindStateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

import java.util.HashMap;

public class BindOtherLoginOperate {
    private BindOtherLoginCallback bindOtherLoginCallback;

    public BindOtherLoginOperate(BindOtherLoginCallback bindOtherLoginCallback) {
        this.bindOtherLoginCallback = bindOtherLoginCallback;
    }

    /**
     * Any otherName other than QQ.NAME is treated as WeChat when the key is chosen. For example,
     * Wechat.NAME yields "weixinopenid".
     */
    void  otherLogin(final String otherName){
        final Platform otherPlatform = ShareSDK.getPlatform(otherName);
        ShareSDK.setEnableAuthTag(true);
        // Clears any account stored for the platform before authorizing, so the id returned comes
        // from this authorization.
        otherPlatform.removeAccount(true);
        otherPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("LoginFragmentOperate", "hashMap:" + hashMap);
                // The id is read from the platform's local account store after authorization
                // completes. The hashMap is only logged.
                String otherId = platform.getDb().getUserId();
                bindOtherLoginCallback.otherUserIdBack(otherId,QQ.NAME.equals(otherName)?"qqopenid":"weixinopenid");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Picks the toast by exception type: a missing WeChat client, a missing QQ client,
                // or any other failure. All three cases then report a null id.
                if (throwable instanceof WechatClientNotExistException) {
                    ToastUtils.show("未安装微信客户端");
                } else if (throwable instanceof QQClientNotExistException) {
                    ToastUtils.show("未安装QQ客户端");
                } else {
                    ToastUtils.show("授权失败");
                }
                bindOtherLoginCallback.otherUserIdBack(null,QQ.NAME.equals(otherName)?"qqopenid":"weixinopenid");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show("取消登录");
                bindOtherLoginCallback.otherUserIdBack(null,QQ.NAME.equals(otherName)?"qqopenid":"weixinopenid");
            }
        });
        // The listener is set before authorize() so that no result is missed.
        otherPlatform.authorize();
    }
    void getUserOtherBindInfo(){
        HttpManager.queryBindOtherAcctount(new JsonCallBack<OtherAccountBindStateBean>(OtherAccountBindStateBean.class) {
            @Override
            public void onCallBackSuccess(OtherAccountBindStateBean baseResultBean) {

                // Forwards the data part, which the activity treats as unbound when it is null or
                // lacks an openid.
                bindOtherLoginCallback.backUserOtherBindInfo(baseResultBean.getData());
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                // A failed query passes null, and the activity then shows both switches off.
                bindOtherLoginCallback.backUserOtherBindInfo(null);
            }
        });
    }
    void startBindOtherId(String otherId, String otherKey) {
        // The key tells the server which openid field to fill. The success flag that reaches the
        // activity only triggers a reload.
        HttpManager.bindOtherAcctount(otherId, otherKey, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("绑定成功");
                bindOtherLoginCallback.bindOtherIdBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                bindOtherLoginCallback.bindOtherIdBack(false);
            }
        });

    }
    void unBindOtherAccount(String otherId, String otherKey){
        // Sends the openid the activity last loaded, together with its key.
        HttpManager.unbindOtherAcctount(otherId, otherKey, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("解绑成功");
                bindOtherLoginCallback.unBindOtherIdBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                bindOtherLoginCallback.unBindOtherIdBack(false);
            }
        });
    }
}
