/*
 * Startup screen that gates entry on privacy consent: until the user has agreed, initData shows
 * the consent dialog, and afterwards it applies the stored user token as the shared HTTP header
 * and jumps to MainActivity after 300 ms. Confirming the dialog records agreement, reports the
 * grant to MobSDK and reruns initData, so the same method handles both first launch and the
 * post-consent path.
 */
package com.lorrerex.smartmattress.splash;

import com.mob.MobSDK;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main.PrivacyAgreementDialog;

public class SplashActivity extends BaseActivity {

    private PrivacyAgreementDialog privacyAgreementDialog;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Created lazily, so a rerun of initData after confirmation reuses the existing dialog.
        if (privacyAgreementDialog==null)
            privacyAgreementDialog = new PrivacyAgreementDialog(this,onPrivacyclickListener);
        if (!privacyAgreementDialog.isShowing() && !UserUtils.isAgreePrivacy())
            privacyAgreementDialog.show();
        else {
            HttpManager.setCommonHeader(UserUtils.getUserToken());//这里就直接设置一次
            // The 300 ms delay is posted on the shared handler, so the jump runs later on that
            // handler's thread.
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jump(MainActivity.class);
                }
            }, 300);
        }
    }

    @Override
    public LoadingView getLodingView() {
        return null;
    }

    PrivacyAgreementDialog.OnclickListener onPrivacyclickListener = new PrivacyAgreementDialog.OnclickListener() {
        @Override
        public void onConfim() {
            // Agreement must be stored before initData reruns, because initData reads
            // isAgreePrivacy to decide whether to show the dialog again.
            UserUtils.setAgreePrivacy();
            MobSDK.submitPolicyGrantResult(true, null);
            initData();
        }

        @Override
        public void onCancle() {

        }
    };

}
