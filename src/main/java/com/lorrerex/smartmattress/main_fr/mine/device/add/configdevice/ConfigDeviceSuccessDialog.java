/*
 * Non-cancelable dialog that asks for a device nickname and passes the confirm or cancel choice to
 * OnConfigDeviceSuccessClickListener. onViewCreated binds the views and makes this dialog their
 * click handler. A listener must be set through setConfigDeviceSuccessClickListener; without one,
 * neither button does anything and the dialog stays open.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;

public class ConfigDeviceSuccessDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private OnConfigDeviceSuccessClickListener configDeviceSuccessClickListener;
    private EditText mEt_dialog_config_device_success;
    private TextView mTv_dialog_cancel;
    private TextView mTv_dialog_confirm;

    public ConfigDeviceSuccessDialog() {
    }

    public static ConfigDeviceSuccessDialog newInstance() {
        return new ConfigDeviceSuccessDialog();
    }

    public void setConfigDeviceSuccessClickListener(OnConfigDeviceSuccessClickListener configDeviceSuccessClickListener) {
        this.configDeviceSuccessClickListener = configDeviceSuccessClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background and turns off both outside-touch and back-button cancel, so
        // only the two buttons can close the dialog.
        if (getDialog() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_config_device_success,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are bound before the listeners are attached because initListener uses the
        // fields that initView fills.
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mEt_dialog_config_device_success = view.findViewById(R.id.et_dialog_config_device_success);
        mTv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        mTv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);

    }

    private void initListener() {
        mTv_dialog_cancel.setOnClickListener(this);
        mTv_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_confirm:
                if (configDeviceSuccessClickListener != null){
                    // The entered text is passed on without any check here, so an empty nickname
                    // reaches onConfirm.
                    String nickName = CommonUtils.getEditText(mEt_dialog_config_device_success);
                    configDeviceSuccessClickListener.onConfirm(nickName);
                    dismiss();
                }
                break;
            case R.id.tv_dialog_cancel:
                // Each button dismisses the dialog only after it has notified a listener.
                if (configDeviceSuccessClickListener != null){
                    configDeviceSuccessClickListener.onCancel();
                    dismiss();
                }
                break;
                default:
        }
    }
}
