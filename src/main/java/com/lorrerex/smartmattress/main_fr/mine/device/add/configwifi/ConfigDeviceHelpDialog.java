/*
 * Shows a fixed help dialog from the dialog_config_device_help layout on a transparent window.
 * Back presses and outside taps cannot close it, so the cancel view is its only way out, and a
 * click on that view dismisses it. ConfigWifiActivity opens it from its help text.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

public class ConfigDeviceHelpDialog extends CommonHeathyDialogFragment {
    public static ConfigDeviceHelpDialog newInstance() {
        return new ConfigDeviceHelpDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        if (getDialog()!= null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            // With both cancel routes off, the listener set in initView is the only way to dismiss
            // the dialog.
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_config_device_help, container);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }
    private void initView(View view) {
        view.findViewById(R.id.tv_config_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
