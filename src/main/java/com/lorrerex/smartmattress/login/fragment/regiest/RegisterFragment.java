/*
 * Shows the registration form and hands its input to RegisterFragmentOperate, which validates it,
 * verifies the SMS code and creates the account. Results come back through regiestBack, which may
 * be called from SDK or HTTP callbacks, so it switches to the UI thread before hiding the loading
 * view and leaving the form on success. The SMS event handler is registered while the fragment is
 * visible and resumed and unregistered in onPause. mSmsHandlerRegistered stops a second
 * registration when both onSupportVisible and onResume fire. The two agreement links open one
 * agreement activity with different type values.
 */
package com.lorrerex.smartmattress.login.fragment.regiest;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.login.LoginActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementActivity;
import com.lorrerex.smartmattress.useragreement.UserPravicyAgreementConstant;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterCallback {


    private RegisterFragmentOperate registerFragmentOperate;
    private RegexEditText mRet_register_phone;
    private EditText mEt_register_yzm;
    private CountdownView mCv_register_send_yzm;
    private EditText mEt_register_new_pwd;
    private EditText mEt_register_new_pwd_again;
    private CheckBox mCkb_register_agreement;
    private TextView mTv_register_agreement;
    private TextView mTv_register_other_agreement;
    private Button mBtn_register_confirm;
    /**
     * True while the operate object's SMS handler is registered; both registering callbacks check
     * it so the handler is not added twice, and onPause clears it.
     */
    private boolean mSmsHandlerRegistered;

    @Override
    protected void initView() {
        // Passes touches on the form background to the host activity's onTouchEvent; returning
        // false leaves the event unconsumed by this view.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getActivity().onTouchEvent(event);
                return false;
            }
        });
        // Must exist before onClick and the lifecycle callbacks below use it, since each of them
        // calls into it without a null check.
        registerFragmentOperate = new RegisterFragmentOperate(this);
        mRet_register_phone = findView(R.id.ret_register_phone);
        mEt_register_yzm = findView(R.id.et_register_yzm);
        mCv_register_send_yzm = findView(R.id.cv_register_send_yzm);
        mEt_register_new_pwd = findView(R.id.et_register_new_pwd);
        mEt_register_new_pwd_again = findView(R.id.et_register_new_pwd_again);
        mCkb_register_agreement = findView(R.id.ckb_register_agreement);
        mTv_register_agreement = findView(R.id.tv_register_agreement);
        mTv_register_other_agreement = findView(R.id.tv_register_other_agreement);
        mBtn_register_confirm = findView(R.id.btn_register_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTv_register_agreement.setOnClickListener(this);
        mTv_register_other_agreement.setOnClickListener(this);
        mCv_register_send_yzm.setOnClickListener(this);
        mBtn_register_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every tap handled here, so the keyboard is gone before a new screen opens or
        // the loading view appears.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (v.getId()) {
            case R.id.tv_register_agreement:
                Bundle bundleAgreemnt = new Bundle();
                // Both agreement links open the same activity and differ only in the type value
                // stored under START_PRAVICY_TYPE_KEY.
                bundleAgreemnt.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.userPravicyType);
                jump(UserPravicyAgreementActivity.class,bundleAgreemnt);
                break;
            case R.id.tv_register_other_agreement:
                Bundle bundlePravicy = new Bundle();
                bundlePravicy.putInt("START_PRAVICY_TYPE_KEY", UserPravicyAgreementConstant.otherPravicyType);
                jump(UserPravicyAgreementActivity.class,bundlePravicy);
                break;
            case R.id.cv_register_send_yzm:
                // The countdown view is passed along so the operate class can reset it when the
                // entered number is not exactly 11 characters long.
                registerFragmentOperate.sendYZM(mCv_register_send_yzm, CommonUtils.getEditText(mRet_register_phone));
                break;
            case R.id.btn_register_confirm:
                // The loading view is shown first; regiestBack hides it, and each failed input
                // check in startRegiest calls regiestBack(false) straight away.
                showLoding();
                registerFragmentOperate.startRegiest(CommonUtils.getEditText(mRet_register_phone), CommonUtils.getEditText(mEt_register_yzm), CommonUtils.getEditText(mEt_register_new_pwd), CommonUtils.getEditText(mEt_register_new_pwd_again),mCkb_register_agreement.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    public void regiestBack(final boolean regiestSuccess) {
        // The result can arrive from SDK or HTTP callbacks, so all view work is posted to the UI
        // thread.
        CommonUtils.runOnuiThread(new Runnable() {
            @Override
            public void run() {
                loadComple();
                // On failure only the loading view is hidden, and the form keeps what the user
                // entered.
                if (regiestSuccess) {
                    // After success, a logged-in user (the automatic login saved the session)
                    // closes the activity; otherwise the LoginActivity host switches to its login
                    // view so the user can sign in by hand.
                    if (UserUtils.isLogin()) {
                        getActivity().finish();
                    } else {
                        ((LoginActivity) getActivity()).changeShowLogin();
                    }
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registers the SMS handler when the fragment becomes visible, so code results reach it
        // while it is shown.
        if (!mSmsHandlerRegistered) {
            registerFragmentOperate.registerEventHandler(true);
            mSmsHandlerRegistered = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from the background while already visible; a hidden fragment does not
        // register the handler.
        if (isSupportVisible() && !mSmsHandlerRegistered) {
            registerFragmentOperate.registerEventHandler(true);
            mSmsHandlerRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always unregisters on pause, so SMS results are not delivered to a paused fragment; the
        // flag is reset so the next resume registers again.
        registerFragmentOperate.registerEventHandler(false);
        mSmsHandlerRegistered = false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_register;
    }
}
