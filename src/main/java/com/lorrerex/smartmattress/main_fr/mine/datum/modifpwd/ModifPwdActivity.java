/*
 * Screen for resetting the password with an SMS code. The phone number comes in the launching
 * intent, and the user enters the code and the new password twice. All checks, the SMS steps and
 * the server call live in ModifPwdOperate, which answers through modifPwdBack. On success the
 * stored user info is cleared, RESULT_OK is set for the caller and the screen closes; on failure
 * only the loading state ends. The SMS handler is registered in initData and unregistered in
 * onDestroy.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifpwd;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

public class ModifPwdActivity extends BaseTitleBarActivity implements ModifPwdBack, View.OnClickListener {
    private RegexEditText mRet_modif_pwd_phone_number;
    private AppCompatEditText mEt_modif_pwd_yzm;
    private CountdownView mCv_modif_pwd_send_yzm;
    private AppCompatEditText mEt_modif_pwd_new_pwd;
    private AppCompatEditText mEt_modif_pwd_new_pwd_again;
    private AppCompatTextView mTv_modif_pwd_confirm;
    private ModifPwdOperate modifPwdOperate;

    @Override
    protected void bindViews() {
        setToobarTitle("修改密码");
        setToolbarShow(true, false, false);
        modifPwdOperate = new ModifPwdOperate(this);
        mRet_modif_pwd_phone_number = findViewById(R.id.ret_modif_pwd_phone_number);
        mEt_modif_pwd_yzm = findViewById(R.id.et_modif_pwd_yzm);
        mCv_modif_pwd_send_yzm = findViewById(R.id.cv_modif_pwd_send_yzm);
        mEt_modif_pwd_new_pwd = findViewById(R.id.et_modif_pwd_new_pwd);
        mEt_modif_pwd_new_pwd_again = findViewById(R.id.et_modif_pwd_new_pwd_again);
        mTv_modif_pwd_confirm = findViewById(R.id.tv_modif_pwd_confirm);
    }

    @Override
    protected void initListener() {
        mCv_modif_pwd_send_yzm.setOnClickListener(this);
        mTv_modif_pwd_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The intent must carry extras with the phone under START_MODIF_PWD_AC_KEY, because
        // getExtras() returns null when it has none.
        String phone = getIntent().getExtras().getString(START_MODIF_PWD_AC_KEY);
        CommonUtils.setTextViewText(mRet_modif_pwd_phone_number, phone);
        modifPwdOperate.registerEventHandler(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modif_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_modif_pwd_send_yzm:
                // The code goes to whatever the phone field holds at the time of the tap, and that
                // same field is submitted with the code on confirm.
                modifPwdOperate.sendYZM(mCv_modif_pwd_send_yzm, CommonUtils.getEditText(mRet_modif_pwd_phone_number));
                break;
            case R.id.tv_modif_pwd_confirm:
                // Loading ends in modifPwdBack, which ModifPwdOperate calls for each rejected
                // input, for a wrong code and for the server reply.
                showLoding();
                String phone = CommonUtils.getEditText(mRet_modif_pwd_phone_number);
                String yzm = CommonUtils.getEditText(mEt_modif_pwd_yzm);
                String newPwd = CommonUtils.getEditText(mEt_modif_pwd_new_pwd);
                String againPwd = CommonUtils.getEditText(mEt_modif_pwd_new_pwd_again);
                modifPwdOperate.startModifPwd(phone,yzm,newPwd,againPwd);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the SDK's reference to the handler, which refers to this activity.
        modifPwdOperate.registerEventHandler(false);
    }


    @Override
    public void modifPwdBack(boolean success) {
        // Runs on the UI thread because the call can come from SDK or HTTP callbacks. On success
        // the user info is cleared before RESULT_OK is returned and the screen finishes.
        CommonUtils.runOnuiThread(new Runnable() {
            @Override
            public void run() {
                loadComple();
                if (success) {
                    UserUtils.clearuserInfo();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }
}
