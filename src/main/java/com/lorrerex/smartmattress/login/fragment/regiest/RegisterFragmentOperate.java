/*
 * Runs the registration flow for RegisterFragment: it checks the form, asks the SMS SDK to send or
 * verify a code, and, once the code is verified, creates the account over HTTP and logs in with
 * the same credentials. The phone and pwd fields carry the validated input from startRegiest to
 * submitRegiest, which runs later from the SMS event handler. Results only arrive while
 * registerEventHandler(true) is in effect, so the fragment must register before the user submits.
 * Every outcome that ends the attempt is reported through the RegisterCallback passed to the
 * constructor.
 */
package com.lorrerex.smartmattress.login.fragment.regiest;

import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.smartmattress.R;

import org.greenrobot.eventbus.EventBus;

class RegisterFragmentOperate {
    private RegisterCallback registerCallback;

    RegisterFragmentOperate(RegisterCallback regisCallback) {
        this.registerCallback = regisCallback;
    }

    /**
     * Handles both SMS events: a verified code continues to account creation, and a failed
     * verification reports false so the fragment hides its loading view. Send results only show a
     * toast, because sending a code does not show a loading view.
     */
    private EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    submitRegiest();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//验证码发送成功
                    ToastUtils.show("获取验证码成功");
                }
            } else {
                ((Throwable) data).printStackTrace();
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证码校验失败
                    ToastUtils.show("验证码输入错误");
                    registerCallback.regiestBack(false);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//验证码发送失败
                    ToastUtils.show("获取验证码失败");
                }
            }
        }
    };

    /**
     * Adds or removes the shared eventHandler with the SMS SDK; the fragment pairs these calls
     * with its own flag to avoid duplicates.
     */
    void registerEventHandler(boolean isRegiest) {
        if (isRegiest) {
            SMSSDK.registerEventHandler(eventHandler);
        } else {
            SMSSDK.unregisterEventHandler(eventHandler);
        }

    }

    /**
     * Only the length is checked here. For example, a 10-character entry resets the countdown view
     * and shows a toast, and no request is sent. The template and country values come from string
     * resources.
     */
    void sendYZM(CountdownView cvYZM, String phone) {
        if (phone.length() == 11) {
            SMSSDK.getVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_moban), BaseApplication.getApplication().getResources().getString(R.string.sms_country), phone);
        } else {
            cvYZM.resetState();
            ToastUtils.show("手机号有误");
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, which shows a toast and reports
     * false. For example, a 5-character password fails the 6 to 16 rule, while 16 characters pass.
     * The code's own length is not checked, so the SMS SDK decides whether it is valid.
     */
    void startRegiest(String phone, String yzm, String pwd, String pwdAgain, boolean isAgreemnt) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号后继续");
            registerCallback.regiestBack(false);
        } else if (TextUtils.isEmpty(yzm)) {
            ToastUtils.show("请输入验证码后继续");
            registerCallback.regiestBack(false);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码后继续");
            registerCallback.regiestBack(false);
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.show("密码长度为6至16位");
            registerCallback.regiestBack(false);
        } else if (!pwd.equals(pwdAgain)) {
            ToastUtils.show("两次输入密码不一致");
            registerCallback.regiestBack(false);
        } else if (!isAgreemnt){
            ToastUtils.show("请阅读并允许隐私权限后继续");
            registerCallback.regiestBack(false);
        }else {
            // Saved only on this fully validated path, because submitRegiest reads them later from
            // the SMS callback.
            this.phone = phone;
            this.pwd = pwd;
            // The result of this check arrives asynchronously in eventHandler.afterEvent, not
            // here.
            SMSSDK.submitVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_country), phone, yzm);
        }
    }

    private String phone;
    private String pwd;

    private void submitRegiest() {
        // The phone number is passed as both of the first two arguments. After registration
        // succeeds, the same phone and password are used to log in at once.
        HttpManager.regist(phone, phone, pwd, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                HttpManager.login(phone, pwd, new JsonCallBack<LoginBean>(LoginBean.class) {
                    @Override
                    public void onCallBackSuccess(LoginBean loginBean) {
                        LoginBean.DataBean data = loginBean.getData();
                        String token = data.getToken();
                        // Stores the session and sets the token as the common request header, so
                        // later HTTP calls are authenticated; the empty LoginBean posted
                        // afterwards notifies subscribers of the login.
                        UserUtils.saveUserInfo(BaseApplication.getApplication(), phone, token, data.getId());
                        HttpManager.setCommonHeader(token);
                        registerCallback.regiestBack(true);
                        EventBus.getDefault().post(new LoginBean());
                    }

                    @Override
                    public void onCallBackError(String msg) {
                        ToastUtils.show(msg);
                        // Reports true even though the login failed, because the account now
                        // exists; the fragment then shows the login view because no session was
                        // saved.
                        registerCallback.regiestBack(true);
                    }
                });
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                // A failed registration reports false, so the user stays on the form with a toast.
                registerCallback.regiestBack(false);
            }
        });
    }

}
