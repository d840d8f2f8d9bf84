/*
 * Performs both kinds of login for LoginFragmentBack. Account login checks for an empty phone and
 * password, then calls HttpManager.login. Third-party login runs in two steps: otherLogin
 * authorizes through ShareSDK and returns the platform user id via otherUserIdBack, and the
 * fragment then calls startLoginByotherUserId to log in to the server. On success, both server
 * paths store the token and user id, set the token as the common HTTP header, report the bean, and
 * post an EventBus event. Each failure reports null, so the caller can stop its loading view.
 */
package com.lorrerex.smartmattress.login.fragment.login;

import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginFragmentOperate {
    private LoginFragmentBack loginFragmentBack;

    LoginFragmentOperate(LoginFragmentBack loginFragmentBack) {
        this.loginFragmentBack = loginFragmentBack;
    }

    public void login(String phoneNumber, String password) {
        // TextUtils.isEmpty treats null and "" alike. A validation failure still calls
        // loginBack(null) so the caller's loading view is dismissed.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入登录账号后继续");
            loginFragmentBack.loginBack(null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码后继续");
            loginFragmentBack.loginBack(null);
            return;
        }
        HttpManager.login(phoneNumber, password, new JsonCallBack<LoginBean>(LoginBean.class) {
            @Override
            public void onCallBackSuccess(LoginBean loginBean) {
                LoginBean.DataBean dataBean = loginBean.getData();
                String token = dataBean.getToken();
                // Credentials are stored and the header set before the callback and event, so
                // anything reacting to them already sees the new token.
                UserUtils.saveUserInfo(BaseApplication.getApplication(), phoneNumber, token, dataBean.getId());
                HttpManager.setCommonHeader(token);
                loginFragmentBack.loginBack(loginBean);
                // Posts a new, empty LoginBean rather than the response, so subscribers only get a
                // signal that a login happened.
                EventBus.getDefault().post(new LoginBean());
            }

            @Override
            public void onCallBackError(String errorMessage) {
                ToastUtils.show(errorMessage);
                loginFragmentBack.loginBack(null);
            }
        });
    }


    void otherLogin(String name) {

        Platform plat = ShareSDK.getPlatform(name);
        ShareSDK.setEnableAuthTag(true);
        // Clears the platform's stored account before authorizing, so each attempt goes through
        // authorization again.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.d("LoginFragmentOperate", "hashMap:" + hashMap);

                // The user id is read from the platform's local store, not from the hashMap, which
                // is only logged.
                String userId = platform.getDb().getUserId();
                // The type comes from the platform name: QQ gives "qqopenid", and any other name,
                // including Wechat, gives "weixinopenid".
                loginFragmentBack.otherUserIdBack(userId, QQ.NAME.equals(name) ? "qqopenid" : "weixinopenid");
            }


            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (throwable instanceof WechatClientNotExistException) {
                    ToastUtils.show("未安装微信客户端");
                } else if (throwable instanceof QQClientNotExistException) {
                    ToastUtils.show("未安装QQ客户端");
                } else {
                    ToastUtils.show("授权失败");
                }
                // A null id makes the fragment only stop loading. The type is passed but ignored
                // in that case.
                loginFragmentBack.otherUserIdBack(null, QQ.NAME.equals(name) ? "qqopenid" : "weixinopenid");

            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show("取消登录");
                loginFragmentBack.otherUserIdBack(null, QQ.NAME.equals(name) ? "qqopenid" : "weixinopenid");

            }
        });
        // The listener is set first because authorization results arrive only through it.
        plat.authorize();
    }

    /**
     * 开始通过第三方账号登录
     */
    void startLoginByotherUserId(String userId, String type) {
        HttpManager.otherLogin(userId, type, new JsonCallBack<LoginBean>(LoginBean.class) {
            @Override
            public void onCallBackSuccess(LoginBean loginBean) {
                LoginBean.DataBean dataBean = loginBean.getData();
                String token = dataBean.getToken();
                // Third-party login has no phone number, so an empty user name is stored with the
                // token and id.
                UserUtils.saveUserInfo(BaseApplication.getApplication(), "", token, dataBean.getId());
                HttpManager.setCommonHeader(token);
                loginFragmentBack.loginBack(loginBean);
                EventBus.getDefault().post(new LoginBean());

            }

            @Override
            public void onCallBackError(String errorMessage) {
                // One exact server message, saying the account does not exist, is replaced with a
                // prompt to register first and bind the third-party account later. Any other
                // message is shown unchanged.
                ToastUtils.show("账户不存在。".equals(errorMessage) ? "当前未绑定账号，请注册登录后绑定第三方账户" : errorMessage);
                loginFragmentBack.loginBack(null);
            }
        });
    }
}
