/*
 * Shows a cancelable dialog with a transparent window background, a cancel icon and two choice
 * rows, and reports the user's choice to one registered OnAddDeviceDialogClickListener. Once the
 * layout is inflated, onViewCreated looks up the three views and makes this dialog their shared
 * click handler. onClick maps the tapped view's id to a code (0 for the config row, 1 for the
 * search row), passes it to the listener and then dismisses the dialog.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.choicetype;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

public class AddDeviceDialog extends CommonHeathyDialogFragment implements View.OnClickListener {


    private ImageView mIv_add_device_cancel;
    private LinearLayout mLl_add_device_config;
    private LinearLayout mLl_add_device_search;
    /**
     * May be null; onClick checks it before each callback.
     */
    private OnAddDeviceDialogClickListener onAddDeviceDialogClickListener;

    public void setOnAddDeviceDialogClickListener(OnAddDeviceDialogClickListener onAddDeviceDialogClickListener)
    {
        this.onAddDeviceDialogClickListener=onAddDeviceDialogClickListener;
    }


    /**
     * Creates the dialog with no arguments bundle, so the caller must set the listener separately
     * before showing it.
     */
    public static AddDeviceDialog newInstance() {
        return new AddDeviceDialog();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInit) {
        // getDialog() returns null when the fragment is not shown as a dialog, so the window setup
        // is skipped in that case.
        if (getDialog() != null) {
            // ColorDrawable(Color.TRANSPARENT) makes the window background fully transparent, so
            // only the inflated layout is visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
            // Making the dialog cancelable lets the back button close it as well as a touch
            // outside.
            getDialog().setCancelable(true);
        }
        return inflater.inflate(R.layout.dialog_add_device, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be found before initListener attaches the click handler, or it would call
        // setOnClickListener on null references.
        initView(view);
        initListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {

    }

    private void initView(View view) {
        mIv_add_device_cancel = view.findViewById(R.id.iv_add_device_cancel);
        mLl_add_device_config = view.findViewById(R.id.ll_add_device_config);
        mLl_add_device_search = view.findViewById(R.id.ll_add_device_search);

    }


    private void initListener() {
        mIv_add_device_cancel.setOnClickListener(this);
        mLl_add_device_config.setOnClickListener(this);
        mLl_add_device_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_device_cancel)
        {
            dismiss();
        }else if (id==R.id.ll_add_device_config)
        {
            if (onAddDeviceDialogClickListener!=null)
            {
                // The listener is called before dismiss, so it runs while the dialog is still
                // attached.
                onAddDeviceDialogClickListener.onClick(0);
                dismiss();
            }
        }else if (id==R.id.ll_add_device_search)
        {
            if (onAddDeviceDialogClickListener!=null)
            {
                onAddDeviceDialogClickListener.onClick(1);
                dismiss();

            }

        }
    }
}
