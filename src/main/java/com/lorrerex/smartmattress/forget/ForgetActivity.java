/*
 * Screen for resetting a forgotten password: it collects the phone, the SMS code and the new
 * password twice, and hands the work to a ForgetOperate that answers through forgetPwdBack. The
 * operate object is built in bindViews. Its SMS event handler is registered in initData and
 * unregistered in onDestroy. The confirm path shows loading until the callback hides it and, on
 * success, closes the screen.
 */
package com.lorrerex.smartmattress.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

import java.util.Objects;

public class ForgetActivity extends BaseTitleBarActivity implements View.OnClickListener, ForgetOperateCallback {


    private RegexEditText mRet_forget_phone;
    private EditText mEt_forget_yzm;
    private CountdownView mCv_forget_send_yzm;
    private EditText mEt_forget_new_pwd;
    private EditText mEt_forget_new_pwd_again;
    private Button mBtn_forget_confirm;

    private ForgetOperate forgetOperate;

    @Override
    public LoadingView getLodingView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void bindViews() {

        setToobarTitle("忘记密码");

        setToolbarShow(true, false, false);


        // Must exist before initData and onClick, which both use it.
        forgetOperate = new ForgetOperate(this);

        mRet_forget_phone = findViewById(R.id.ret_forget_phone);
        mEt_forget_yzm = findViewById(R.id.et_forget_yzm);
        mCv_forget_send_yzm = findViewById(R.id.cv_forget_send_yzm);
        mEt_forget_new_pwd = findViewById(R.id.et_forget_new_pwd);
        mEt_forget_new_pwd_again = findViewById(R.id.et_forget_new_pwd_again);
        mBtn_forget_confirm = findViewById(R.id.btn_forget_confirm);
    }

    @Override
    protected void initListener() {
        mCv_forget_send_yzm.setOnClickListener(this);
        mBtn_forget_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy so the SMS SDK stops delivering events to this
        // screen after it is gone.
        forgetOperate.registerEventHandler(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_forget_send_yzm:
                // The phone text is passed as typed; ForgetOperate.sendYZM checks its length and
                // resets the countdown view if it is wrong.
                forgetOperate.sendYZM(mCv_forget_send_yzm, Objects.requireNonNull(mRet_forget_phone.getText()).toString());
                break;
            case R.id.btn_forget_confirm:
                // Each path through startForgetPwd ends in forgetPwdBack, which hides this loading
                // state again.
                showLoding();
                forgetOperate.startForgetPwd(CommonUtils.getEditText(mRet_forget_phone), CommonUtils.getEditText(mEt_forget_yzm), CommonUtils.getEditText(mEt_forget_new_pwd), CommonUtils.getEditText(mEt_forget_new_pwd_again));
                break;
        }
    }

    @Override
    public void forgetPwdBack(boolean forgetSuccess) {
        // Runs through CommonUtils.runOnuiThread because the callback is reached from SMS SDK
        // events and HTTP callbacks as well as from direct validation.
        CommonUtils.runOnuiThread(new Runnable() {
            @Override
            public void run() {
                loadComple();
                if (forgetSuccess) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        forgetOperate.registerEventHandler(false);

    }
}
