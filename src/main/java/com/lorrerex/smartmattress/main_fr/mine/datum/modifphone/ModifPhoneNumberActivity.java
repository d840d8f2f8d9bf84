/*
 * Screen for replacing the account's phone number. It shows the old number passed in the launching
 * intent, reads a new number and an SMS code, and hands every check and network step to
 * ModifPhoneNumberOperate. That object reports back through bindPhoneBack, which clears the
 * loading state shown on confirm and closes the screen on success. The SMS event handler is
 * registered in initData and unregistered in onDestroy, so it lives as long as the screen.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifphone;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.CountdownView;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

public class ModifPhoneNumberActivity extends BaseTitleBarActivity implements ModifPhoneNumberCallback, View.OnClickListener {

    private RegexEditText mRet_modif_phone_number;
    private RegexEditText mRet_modif_phone_new_number;
    private AppCompatEditText mEt_modif_yzm;
    private CountdownView mCv_modif_send_yzm;
    private AppCompatTextView mTv_modif_phone_confirm;
    private ModifPhoneNumberOperate modifPhoneNumberOperate;

    @Override
    protected void bindViews() {
        setToobarTitle("更换手机号");
        setToolbarShow(true, false, false);
        // Created here because initData uses it to register the SMS handler.
        modifPhoneNumberOperate = new ModifPhoneNumberOperate(this);
        mRet_modif_phone_number = findViewById(R.id.ret_modif_phone_number);
        mRet_modif_phone_new_number = findViewById(R.id.ret_modif_phone_new_number);
        mEt_modif_yzm = findViewById(R.id.et_modif_yzm);
        mCv_modif_send_yzm = findViewById(R.id.cv_modif_send_yzm);
        mTv_modif_phone_confirm = findViewById(R.id.tv_modif_phone_confirm);

    }

    @Override
    protected void initListener() {
        mCv_modif_send_yzm.setOnClickListener(this);
        mTv_modif_phone_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        modifPhoneNumberOperate.registerEventHandler(true);
        // The launching intent must carry extras with the old number under
        // START_MODIF_PHONE_AC_KEY, because getExtras() returns null when the intent has none.
        String oldPhone = getIntent().getExtras().getString(START_MODIF_PHONE_AC_KEY);
        CommonUtils.setTextViewText(mRet_modif_phone_number, oldPhone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modif_phone_number;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_modif_send_yzm:
                // The code is sent to the new number, since that is the number submitted for
                // verification on confirm.
                modifPhoneNumberOperate.sendYZM(mCv_modif_send_yzm, CommonUtils.getEditText(mRet_modif_phone_new_number));
                break;
            case R.id.tv_modif_phone_confirm:
                // Loading is cleared only in bindPhoneBack, which the operate class calls on a
                // validation failure, a wrong code or a server reply.
                showLoding();
                modifPhoneNumberOperate.startBindPhone(
                        CommonUtils.getEditText(mRet_modif_phone_number),
                        CommonUtils.getEditText(mRet_modif_phone_new_number),
                        CommonUtils.getEditText(mEt_modif_yzm)
                );
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering removes the SDK's reference to the handler, which holds this activity as
        // its callback.
        modifPhoneNumberOperate.registerEventHandler(false);
    }

    @Override
    public void bindPhoneBack(boolean bindSuccess) {
        // Posted to the UI thread because the call can come from the SMS SDK event handler or an
        // HTTP callback, and loadComple and finish touch the UI.
        CommonUtils.runOnuiThread(new Runnable() {
            @Override
            public void run() {
                loadComple();
                if (bindSuccess) {
                    finish();
                }
            }
        });

    }
}
