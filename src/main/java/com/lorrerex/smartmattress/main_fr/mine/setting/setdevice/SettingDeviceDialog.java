/*
 * Bottom sheet that lists the user's devices so one can be picked. The list must be handed in
 * through show(manager, tag, data), which stores it before the fragment is shown; onViewCreated
 * then builds the adapter, attaches the click listener and loads that stored list, in that order.
 * Item clicks go only to the listener given to a constructor, and dontShowTip is passed to the
 * adapter to hide the per-row marker.
 */
package com.lorrerex.smartmattress.main_fr.mine.setting.setdevice;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.bean.DeviceListBean;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;

import java.util.List;

/**
 * 设置默认设备弹窗
 */
public class SettingDeviceDialog extends CommonHeathyDialogFragment {

    private SettingDeviceDialogAdapter settingDeviceDialogAdapter;
    /**
     * Null when the no-argument constructor is used; then taps on rows do nothing here.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    private List<DeviceListBean.DataBean> deviceListBean;
    /**
     * When true, rows hide the selection marker; it defaults to false.
     */
    private boolean dontShowTip;

    public SettingDeviceDialog(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettingDeviceDialog() {
    }

    public SettingDeviceDialog(BaseQuickAdapter.OnItemClickListener onItemClickListener, boolean dontShowTip) {
        this.onItemClickListener = onItemClickListener;
        this.dontShowTip = dontShowTip;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // 去掉dialog默认的padding
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.dialog_setting_device, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 点击外部和返回键均可取消
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Pins the window to the screen bottom at full screen width and 245 dp tall, converted to
        // pixels by DensityUtil for the current display.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = DensityUtil.dip2px(getContext(), 245);
        getDialog().getWindow().setAttributes(layoutParams);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initListener and initData both use the adapter, so initView must come first.
        initView(view);
        initListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        // Uses whatever list show stored; if the plain show(manager, tag) was used instead, this
        // is null.
        settingDeviceDialogAdapter.setNewData(deviceListBean);
    }

    private void initView(View view) {
        RecyclerView rcv_dialog_setting_device = view.findViewById(R.id.rcv_dialog_setting_device);
        settingDeviceDialogAdapter = new SettingDeviceDialogAdapter(dontShowTip);
        settingDeviceDialogAdapter.bindToRecyclerView(rcv_dialog_setting_device);
    }

    private void initListener() {
        if (onItemClickListener != null) {
            settingDeviceDialogAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Stores the data before showing, since the view reads it only once, when it is created.
     */
    public void show(FragmentManager supportFragmentManager, String tag, List<DeviceListBean.DataBean> data) {
        this.deviceListBean = data;
        show(supportFragmentManager, tag);
    }
}
