/*
 * Shows a device's name and current firmware version, and offers an update when the current
 * version differs from the latest one. Both versions, the device name and the IMEI come from the
 * starting Intent's extras under the keys in DeviceUpdateConstant. Tapping the start button shows
 * a loading state and hands the IMEI to DeviceUpdateOperate. DeviceUpdateOperate reports back
 * through resultUpdateDeviceBack, which hides the loading state and, on success, shows a confirm
 * dialog that leads to MineDeviceActivity.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.device.MineDeviceActivity;

/**
 * 设备更新
 */
public class DeviceUpdateActivity extends BaseTitleBarActivity implements View.OnClickListener, DeviceUpdateCallback {

    private TextView mTv_device_update_devicename;
    private SettingBar mSb_device_update_currentversion;
    private TextView mTv_device_update_state;
    private ImageView mIv_device_update_start;
    /**
     * IMEI read in initData and sent unchanged when the update starts.
     */
    private String deviceImei;
    /**
     * Created in initData with this activity as the callback, so results come back to
     * resultUpdateDeviceBack.
     */
    private DeviceUpdateOperate deviceUpdateOperate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_update;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("设备版本号");
        setToolbarShow(true, false, false);

        mTv_device_update_devicename = findViewById(R.id.tv_device_update_devicename);
        mSb_device_update_currentversion = findViewById(R.id.sb_device_update_currentversion);
        mTv_device_update_state = findViewById(R.id.tv_device_update_state);
        mIv_device_update_start = findViewById(R.id.iv_device_update_start);
    }

    @Override
    protected void initListener() {
        mIv_device_update_start.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        deviceUpdateOperate = new DeviceUpdateOperate(this);

        // The starting Intent must carry extras, because bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        String currentVersino = bundle.getString(DeviceUpdateConstant.START_UPDATE_CURRENT_VERSION);
        String lastVersion = bundle.getString(DeviceUpdateConstant.START_UPDATE_LAST_VERSION);
        String deviceName = bundle.getString(DeviceUpdateConstant.START_UPDATE_DEVICE_NAME);
        deviceImei = bundle.getString(DeviceUpdateConstant.START_UPDATE_DEVICE_IMEI);
        CommonUtils.setTextViewText(mTv_device_update_devicename, deviceName);
        mSb_device_update_currentversion.setRightText(currentVersino);

        // An empty or missing version on either side counts as latest, as do equal strings. For
        // example, "1.2" against "1.3" is not latest, so the state text reads "已更新到1.3版本" and the
        // start button becomes visible.
        boolean latest = TextUtils.isEmpty(currentVersino) || TextUtils.isEmpty(lastVersion) || (currentVersino.equals(lastVersion));//最新
        CommonUtils.setTextViewText(mTv_device_update_state, latest ? "当前为最新版本" : ("已更新到" + lastVersion + "版本"));
        // INVISIBLE hides the button without freeing its layout space, and no click can then start
        // an update.
        mIv_device_update_start.setVisibility(latest ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The only registered click source is the start button, so no view id check is needed.
     */
    @Override
    public void onClick(View view) {
        setLodingText("更新中，请稍后～");
        showLoding();
        deviceUpdateOperate.startUpdateDevice(deviceImei);
    }

    @Override
    public void resultUpdateDeviceBack(boolean result) {
        // The loading state is cleared for both results. On failure, DeviceUpdateOperate has
        // already shown the error toast, and no dialog appears.
        loadComple();
        if (result) {
            MyAskDailog dailog = MyAskDailog.newInstance("更新指令下发成功，等待设备重启音乐响起后更新成功", true, "我知道了");
            dailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                @Override
                public void onConfim(DialogFragment dialog) {
                    // Confirming jumps to MineDeviceActivity with the flag true. Cancelling leaves
                    // the user on this screen.
                    jump(MineDeviceActivity.class, true);
                }

                @Override
                public void onCancle(DialogFragment dialog) {

                }
            });
            dailog.show(getSupportFragmentManager(), "updateDeviceSuccessDialog");
        }
    }
}
