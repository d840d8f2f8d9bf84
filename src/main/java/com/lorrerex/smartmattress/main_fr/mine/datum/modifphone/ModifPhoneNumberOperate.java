/*
 * Runs the phone change in two asynchronous steps. First SMSSDK verifies the code sent to the new
 * number. Then, from the SDK's event handler, the server is asked to replace the old number.
 * startBindPhone stores both numbers in fields because the verification result arrives later in
 * eventHandler, which receives only the event, the result and the data. registerEventHandler(true)
 * must run before sendYZM or startBindPhone, or SDK results never reach this class. A submitted
 * code leads to a single bindPhoneBack call: false on a wrong code or server error, true on server
 * success.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifphone;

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

class ModifPhoneNumberOperate {

    private ModifPhoneNumberCallback modifPhoneNumberCallback;

    ModifPhoneNumberOperate(ModifPhoneNumberCallback modifPhoneNumberCallback) {
        this.modifPhoneNumberCallback = modifPhoneNumberCallback;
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
            // Results for code requests only show a toast. Results for code submissions also reach
            // the callback, and on success they go through submitBindPone. On failure, data is
            // cast to Throwable to print its stack trace.
            if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                //提交验证码成功，如果验证成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    submitBindPone();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码成功");
                }
            } else {
                ((Throwable) data).printStackTrace();
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastUtils.show("验证码输入错误");
                    modifPhoneNumberCallback.bindPhoneBack(false);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("获取验证码失败");
                }
            }
        }
    };

    void sendYZM(CountdownView cv_modif_send_yzm, String newPhone) {
        // Only the length is checked. Empty or 10-character input is rejected and the countdown
        // view is reset, while any 11-character string goes on to the SDK.
        if (newPhone.length() != 11) {
            cv_modif_send_yzm.resetState();
            ToastUtils.show("手机号有误");
            return;
        }
        // The template and country code come from string resources.
        SMSSDK.getVerificationCode(
                BaseApplication.getApplication().getResources().getString(R.string.sms_moban),
                BaseApplication.getApplication().getResources().getString(R.string.sms_country),
                newPhone);
    }



    void startBindPhone(String oldPhone, String newPhone, String yzm) {
        if (TextUtils.isEmpty(newPhone) ) {
            ToastUtils.show("请输入手机号后继续");
            modifPhoneNumberCallback.bindPhoneBack(false);
            return;
        }
        if ( TextUtils.isEmpty(yzm)) {
            ToastUtils.show("请输入验证码后继续");
            modifPhoneNumberCallback.bindPhoneBack(false);
            return;
        }

        // These are kept for submitBindPone, which runs later from eventHandler; oldPhone is
        // passed on without any check.
        this.oldPhone = oldPhone;
        this.newPhone = newPhone;

        SMSSDK.submitVerificationCode(BaseApplication.getApplication().getResources().getString(R.string.sms_country), newPhone, yzm);
    }

    private String newPhone;
    private String oldPhone;

    private void submitBindPone() {
        // Both outcomes end in bindPhoneBack, so the screen's loading state is cleared either way.
        HttpManager.modifUserPhone(oldPhone, newPhone, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("手机号绑定成功");
                modifPhoneNumberCallback.bindPhoneBack(true);
            }

            @Override
            public void onCallBackError(String errormsg) {
                ToastUtils.show(errormsg);
                modifPhoneNumberCallback.bindPhoneBack(false);
            }
        });
    }

}
