/*
 * Shows a dialog that cannot be cancelled, with one close icon and four device-type entries, and
 * reports which entry was tapped. onCreateView prepares the window and inflates the layout.
 * onViewCreated finds the views and sets this class as the click listener for all five. onClick
 * passes the tapped entry's view tag to the registered callback, then dismisses. The callback must
 * be set through setOnAddDeviceDialogClickListener before a tap, or the choice is dropped.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.devicetype;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

/**
 * 设备类型选择
 */
public class SelectDeviceTypeDialog extends CommonHeathyDialogFragment implements View.OnClickListener {

    private ImageView mIv_add_device_type_cancel;
    private FrameLayout mLl_device_type_zunxiang;
    private FrameLayout mLl_device_type_zhumiankuan;
    private FrameLayout mLl_device_type_qingchunkuan;
    private FrameLayout mLl_device_type_ziyoukuan;

    /**
     * May stay null; taps on an entry then only close the dialog.
     */
    private OnSelectDeviceTypeDialogClickListener onSelectDeviceTypeDialogClickListener;

    public void setOnAddDeviceDialogClickListener(OnSelectDeviceTypeDialogClickListener listener) {
        this.onSelectDeviceTypeDialogClickListener = listener;
    }

    public static SelectDeviceTypeDialog newInstance() {
        return new SelectDeviceTypeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so window setup is
        // skipped in that case. With both cancel paths turned off, the back key and outside taps
        // do not close it.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_add_device_choice_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be found first, since initListener dereferences every field that initView
        // assigns.
        initView(view);
        initListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mIv_add_device_type_cancel = view.findViewById(R.id.iv_add_device_type_cancel);
        mLl_device_type_zunxiang = view.findViewById(R.id.ll_device_type_zunxiang);
        mLl_device_type_zhumiankuan = view.findViewById(R.id.ll_device_type_zhumiankuan);
        mLl_device_type_qingchunkuan = view.findViewById(R.id.ll_device_type_qingchunkuan);
        mLl_device_type_ziyoukuan = view.findViewById(R.id.ll_device_type_ziyoukuan);

    }

    /**
     * 设置监听
     */
    private void initListener() {
        mIv_add_device_type_cancel.setOnClickListener(this);
        mLl_device_type_zunxiang.setOnClickListener(this);
        mLl_device_type_zhumiankuan.setOnClickListener(this);
        mLl_device_type_qingchunkuan.setOnClickListener(this);
        mLl_device_type_ziyoukuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_add_device_type_cancel:
                dismiss();
                break;
            case R.id.ll_device_type_zunxiang:
            // The type string comes from the view's tag, not its id. A non-String tag throws
            // ClassCastException at the cast, and a missing tag passes null to the callback.
            case R.id.ll_device_type_zhumiankuan:
            case R.id.ll_device_type_qingchunkuan:
            case R.id.ll_device_type_ziyoukuan:
                if (onSelectDeviceTypeDialogClickListener != null) {
                    onSelectDeviceTypeDialogClickListener.onClick((String) v.getTag());
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
                break;
        }
    }

    private void initData() {

    }

}
