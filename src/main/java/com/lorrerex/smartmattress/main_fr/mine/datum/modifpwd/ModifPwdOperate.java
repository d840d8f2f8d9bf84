/*
 * Runs the password reset in two asynchronous steps. SMSSDK verifies the code sent to the phone,
 * and on success the event handler asks the server to set the new password for that phone.
 * startModifPwd checks the inputs, stores the phone and new password in fields, and submits the
 * code. eventHandler later reads those fields through submitModifPwd. The handler must be
 * registered before any code is requested or submitted.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifpwd;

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

public class ModifPwdOperate {

    private ModifPwdBack modifPwdBack;

    public ModifPwdOperate(ModifPwdBack modifPwdBack) {
        this.modifPwdBack = modifPwdBack;
    }

    void registerEventHandler(boolean register) {
        if (register) {
            SMSSDK.registerEventHandler(eventHandler);
        } else {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
    }

    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Code requests only show a toast. Code submissions also reach modifPwdBack, and on
            // success they go through submitModifPwd. On failure, data is cast to Throwable to
            // print its stack trace.
            if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                //提交验证码成功，如果验证成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    submitModifPwd();

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码成功");
                }
            } else {
                ((Throwable) data).printStackTrace();
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastUtils.show("验证码输入错误");
                    modifPwdBack.modifPwdBack(false);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码失败");
                }
            }
        }
    };

    public void sendYZM(CountdownView cv_modif_pwd_send_yzm, String phone) {
        // Only the length is tested, so any 11-character string passes. Shorter or longer input
        // resets the countdown view.
        if (phone.length() != 11) {
            cv_modif_pwd_send_yzm.resetState();
            ToastUtils.show("手机号有误");
            return;
        }
        SMSSDK.getVerificationCode(
                BaseApplication.getApplication().getResources().getString(R.string.sms_moban),
                BaseApplication.getApplication().getResources().getString(R.string.sms_country),
                phone);
    }

    void startModifPwd(String phone, String yzm, String newPwd, String confirmPwd) {
        // The checks run in order and stop at the first failure. Each failure reports false so the
        // screen clears its loading state.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号后继续");
            modifPwdBack.modifPwdBack(false);
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtils.show("请输入验证码后继续");
            modifPwdBack.modifPwdBack(false);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show("请输入密码后继续");
            modifPwdBack.modifPwdBack(false);
            return;
        }
        // Both bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail.
        if (newPwd.length()<6||newPwd.length()>16){
            ToastUtils.show("密码长度为6至16位");
            modifPwdBack.modifPwdBack(false);
            return;
        }
        // A null confirmPwd makes equals return false, so it is treated as a mismatch.
        if (!newPwd.equals(confirmPwd)){
            ToastUtils.show("两次输入密码不一致");
            modifPwdBack.modifPwdBack(false);
            return;
        }

        // Stored for submitModifPwd, which runs later from eventHandler; the code itself is not
        // kept.
        this.phone = phone;
        this.newPwd = newPwd;

        SMSSDK.submitVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_country), phone, yzm);
    }

    private String newPwd;
    private String phone;

    private void submitModifPwd() {
        // The phone and new password are sent to the server, and both success and error call
        // modifPwdBack.
        HttpManager.modifUserPwd(phone, newPwd, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("密码修改成功");
                modifPwdBack.modifPwdBack(true);
            }

            @Override
            public void onCallBackError(String errormsg) {
                ToastUtils.show(errormsg);
                modifPwdBack.modifPwdBack(false);
            }
        });
    }
}
