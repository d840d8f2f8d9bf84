/*
 * Runs the password-reset flow: local checks on the form, SMS code verification through SMSSDK,
 * then the server call that sets the new password. startForgetPwd validates the form, stores phone
 * and newPwd, and submits the code. When verification completes, the shared eventHandler calls
 * submitForgetPwd, which reads those stored fields. Failures and the final result are reported
 * through forgetOperateCallback. The handler only receives events while it is registered via
 * registerEventHandler.
 */
package com.lorrerex.smartmattress.forget;

import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.smartmattress.R;

public class ForgetOperate {
    /**
     * Set only after validation passes and read later by submitForgetPwd, since the SMS result
     * arrives separately from the form values.
     */
    private String phone;
    private String newPwd;
    private ForgetOperateCallback forgetOperateCallback;

    public ForgetOperate(ForgetOperateCallback forgetOperateCallback) {
        this.forgetOperateCallback = forgetOperateCallback;
    }

    private EventHandler eventHandler= new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                // A verified code is what triggers the password change; getting a code only shows
                // a toast and never calls back.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    submitForgetPwd();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码成功");
                }
            } else {
                ((Throwable) data).printStackTrace();
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastUtils.show("验证码输入错误");
                    forgetOperateCallback.forgetPwdBack(false);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码失败");
                }
            }
        }

    };

    void registerEventHandler(boolean isRegister) {
        if (isRegister) {
            SMSSDK.registerEventHandler(eventHandler);
        } else {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
    }

    public void sendYZM(CountdownView countdownView, String phone) {
        // Only exactly 11 characters are sent; a 10-digit entry, for example, resets the countdown
        // view and shows a toast instead.
        if (phone.length() == 11) {
            SMSSDK.getVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_moban), BaseApplication.getApplication().getResources().getString(R.string.sms_country), phone);
        } else {
            countdownView.resetState();
            ToastUtils.show("手机号有误");
        }
    }

    /**
     * Checks run in order, and the first failing one shows a toast and reports false, so each call
     * reports at most once before the SMS step.
     */
    void startForgetPwd(String phone, String yzm, String newPwd, String againPwd) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号后继续");
            forgetOperateCallback.forgetPwdBack(false);
        } else if (TextUtils.isEmpty(yzm)) {
            ToastUtils.show("请输入验证码后继续");
            forgetOperateCallback.forgetPwdBack(false);
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show("请输入密码后继续");
            forgetOperateCallback.forgetPwdBack(false);
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastUtils.show("密码长度为6至16位");
            forgetOperateCallback.forgetPwdBack(false);
        } else if (!newPwd.equals(againPwd)) {
            ToastUtils.show("两次输入密码不一致");
            forgetOperateCallback.forgetPwdBack(false);
        } else {
            this.phone = phone;
            this.newPwd = newPwd;
            // Uses the same country string as sendYZM; the outcome arrives later in eventHandler
            // rather than here.
            SMSSDK.submitVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_country), phone, yzm);
        }
    }


    private void submitForgetPwd() {
        HttpManager.modifUserPwd(phone, newPwd, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseBean) {
                ToastUtils.show("密码修改成功");
                forgetOperateCallback.forgetPwdBack(true);
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
                forgetOperateCallback.forgetPwdBack(false);
            }
        });
    }


}
