/*
 * Shows a modal form for sex, age, height, weight and airbag side, then saves them all through
 * ModifUserAllInfOperate. Views are looked up after inflation. Confirm starts a loading spinner
 * and submits, and the operate object calls back into modifUserAllInfoBack, which stops the
 * spinner. The dialog closes itself only after a successful save or when cancel is tapped, since
 * back and outside taps are disabled.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.checkmodif;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

/**
 * <p>
 * 用户详细信息检测界面
 */
public class ModifUserAllInfoDialog extends CommonHeathyDialogFragment implements View.OnClickListener, ModifUserAllInfCallback {

    private AppCompatTextView mTv_user_allinfo_dialog_cancel;
    private AppCompatTextView mTv_user_allinfo_dialog_confirm;
    private RadioButton mRb_choice_sex_male_allinfo;
    private RegexEditText mRet_user_age_allinfo;
    private RegexEditText mRet_user_height_allinfo;
    private RegexEditText mRet_user_weight_allinfo;
    private RadioButton mRb_choice_ariglag_left_allinfo;

    /**
     * Built with this dialog as its callback, so every submit reports back to
     * modifUserAllInfoBack.
     */
    private final ModifUserAllInfOperate modifUserAllInfOperate = new ModifUserAllInfOperate(this);
    private LoadingView mLoadview_allinfo_dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both touch-outside and back are turned off, so the cancel button and a successful
            // save are the only ways the dialog closes.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_modif_user_allinfo, container);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be found before listeners are attached, or initListener would hit null
        // fields.
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);

    }


    private void initView(View view) {
        mRb_choice_sex_male_allinfo = view.findViewById(R.id.rb_choice_sex_male_allinfo);
        mRet_user_age_allinfo = view.findViewById(R.id.ret_user_age_allinfo);
        mRet_user_height_allinfo = view.findViewById(R.id.ret_user_height_allinfo);
        mRet_user_weight_allinfo = view.findViewById(R.id.ret_user_weight_allinfo);
        mRb_choice_ariglag_left_allinfo = view.findViewById(R.id.rb_choice_ariglag_left_allinfo);
        mTv_user_allinfo_dialog_cancel = view.findViewById(R.id.tv_user_allinfo_dialog_cancel);
        mTv_user_allinfo_dialog_confirm = view.findViewById(R.id.tv_user_allinfo_dialog_confirm);
        mLoadview_allinfo_dialog = view.findViewById(R.id.loadview_allinfo_dialog);
    }


    private void initListener() {
        mTv_user_allinfo_dialog_cancel.setOnClickListener(this);
        mTv_user_allinfo_dialog_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only cancel and confirm get this listener, so any id other than cancel is treated as
        // confirm.
        if (v.getId() == R.id.tv_user_allinfo_dialog_cancel) {
            dismiss();
        } else {
            //确定
            int sex = mRb_choice_sex_male_allinfo.isChecked() ? 1 : 2;
            // Age, height and weight are sent as the raw field text, with no numeric check in this
            // method.
            String age = CommonUtils.getEditText(mRet_user_age_allinfo);
            String height = CommonUtils.getEditText(mRet_user_height_allinfo);
            String weight = CommonUtils.getEditText(mRet_user_weight_allinfo);
            // Sex above is 1 when male is checked and 2 otherwise; airbag side is 1 for left and 0
            // otherwise.
            int bagFlag = mRb_choice_ariglag_left_allinfo.isChecked() ? 1 : 0;
            // The spinner runs until the request answers; modifUserAllInfoBack stops it on success
            // and on failure alike.
            mLoadview_allinfo_dialog.loadingStart();
            modifUserAllInfOperate.submitUserallInfo(sex, age, height, weight, bagFlag);
        }
    }


    @Override
    public void modifUserAllInfoBack(boolean isSuccess) {
        mLoadview_allinfo_dialog.loadComple();
        // On failure the dialog stays open with the entered values, so the user can retry or
        // cancel.
        if (isSuccess) {
            //更新成功
            dismiss();
        }
    }
}
