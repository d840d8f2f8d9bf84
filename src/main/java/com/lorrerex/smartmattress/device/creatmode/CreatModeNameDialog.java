/*
 * Shows a prompt for a mode name and checks that the entered text is not empty. It then passes the
 * name to the registered CreatModeSaveListener and closes. Views are looked up and wired in
 * onViewCreated, so onClick and onDismiss depend on that having run. onDismiss clears the input,
 * so a reused instance opens blank.
 */
package com.lorrerex.smartmattress.device.creatmode;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

/**
 * Dialog that asks for a mode name and hands it to the listener set through
 * setCreatModeSaveListener.
 */
public class CreatModeNameDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private TextView mTv_creat_light_savename_cancle;
    private TextView mTv_creat_light_savename_confim;
    private EditText mEt_input_lightname;
    /**
     * Optional. When it is null, confirming still closes the dialog, but the name is passed to no
     * one.
     */
    private CreatModeSaveListener creatModeSaveListener;

    public CreatModeNameDialog() {

    }

    public void setCreatModeSaveListener(CreatModeSaveListener creatModeSaveListener) {
        this.creatModeSaveListener = creatModeSaveListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the window's default dialog background with a transparent one, so only the
        // inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_crear_light_save_name, container);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEt_input_lightname = view.findViewById(R.id.et_input_lightname);
        // The title text is set in code after lookup, so it replaces whatever text the layout
        // holds.
        CommonUtils.setTextViewText(view.findViewById(R.id.tv_savename_title), "模式命名");
        mTv_creat_light_savename_cancle = view.findViewById(R.id.tv_creat_light_savename_cancle);
        mTv_creat_light_savename_confim = view.findViewById(R.id.tv_creat_light_savename_confim);
        initListener();
    }

    private void initListener() {
        mTv_creat_light_savename_cancle.setOnClickListener(this);
        mTv_creat_light_savename_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm views get this listener, so any id other than cancel is
        // handled as confirm.
        if (v.getId() == R.id.tv_creat_light_savename_cancle) {
            dismiss();
        } else {
            String editText = CommonUtils.getEditText(mEt_input_lightname);
            // Empty input shows a toast and returns without dismissing, so the user can type a
            // name and confirm again.
            if (TextUtils.isEmpty(editText)) {
                ToastUtils.show("请输入模式名后继续");
                return;
            }
            if (null != creatModeSaveListener) {
                creatModeSaveListener.onSaveListener(editText, 1);
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The input is cleared before the base dismiss runs, so the next show of the same instance
        // starts empty.
        mEt_input_lightname.setText("");
        super.onDismiss(dialog);
    }
}
