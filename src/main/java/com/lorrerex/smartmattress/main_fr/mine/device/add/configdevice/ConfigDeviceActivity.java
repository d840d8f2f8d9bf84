/*
 * Runs the device setup screen. It starts a ripple animation, reads the Wi-Fi credentials, device
 * type and BLE key from the intent, and hands them to a ConfigDeviceOperate, which reports back
 * through the ConfigDeviceOperateBack callbacks. A successful configuration asks the user for a
 * device name and starts binding. A successful bind posts BindDeviceSuccess on EventBus and, if
 * calibration was flagged, runs calibration until a final status closes the screen. Failures show
 * a dialog that either finishes the screen or returns to Wi-Fi setup. The failure paths, the end
 * of calibration and onDestroy all remove the operate object's configTimeoutRunnable from the
 * shared handler so that it cannot fire afterwards.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.clj.fastble.BleManager;
import com.skyfishjy.library.RippleBackground;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.BindDeviceSuccess;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi.ConfigWifiActivity;

import org.greenrobot.eventbus.EventBus;

public class ConfigDeviceActivity extends BaseTitleBarActivity implements ConfigDeviceOperateBack {


    private TextView mTv_config_device_info;
    private RippleBackground mRb_config_device;

    private String typeDesc;
    private String scanBle;
    /**
     * This is read only when a bind succeeds; while it is false, a successful bind simply finishes
     * the screen.
     */
    private boolean needCali;
    /**
     * Created in initData; the callbacks and onDestroy dereference it, so they assume initData has
     * already run.
     */
    private ConfigDeviceOperate configDeviceOperate;

    @Override
    protected void bindViews() {

        setToobarTitle("设备配置");
        setToolbarShow(true, false, false);
        mTv_config_device_info = findViewById(R.id.tv_config_device_info);
        mRb_config_device = findViewById(R.id.rb_config_device);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mRb_config_device.startRippleAnimation();

        Bundle extras = getIntent().getExtras();
        String wifiSSID = extras.getString("START_AC_WIFI_SSID_KEY");
        String wifiPwd = extras.getString("START_AC_WIFI_PWD_KEY");
        typeDesc = extras.getString("START_AC_DEVICE_TYPE");
        scanBle = extras.getString("START_AC_WIFI_BLE_KEY");
        // The activity passes itself as the callback target along with the BLE key, then starts
        // configuration with the Wi-Fi credentials.
        configDeviceOperate=new ConfigDeviceOperate(this,scanBle);
        configDeviceOperate.startConfig(wifiSSID,wifiPwd);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_config_device;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout so it cannot report into a destroyed activity.
        CommonUtils.getHandler().removeCallbacks(configDeviceOperate.configTimeoutRunnable);
        // The scan is cancelled and notifications on the shared characteristic are stopped before
        // BleManager is destroyed; any exception from this teardown is ignored so that destruction
        // continues.
        try {
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().stopNotify(configDeviceOperate.currentDeviceBle,   BleServiceConst.SERVICE_UUID,BleServiceConst.UUID_CHARACTERISTIC_NOTIFY);
            BleManager.getInstance().destroy();

        }catch (Exception e){

        }
    }


    @Override
    public void configDeviceBack(boolean isSuccess, int bagNum, String deviceMac, String failTips) {
        // Moves to the UI thread because the dialogs and text updates below must not run on
        // whatever thread ConfigDeviceOperate reports from.
        CommonUtils.runOnuiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    startBindDeviceSetName(bagNum, deviceMac);
                } else {
                    loadComple();
                    CommonUtils.getHandler().removeCallbacks(configDeviceOperate.configTimeoutRunnable);
                    // A null or empty failTips falls back to the generic failure message.
                    HintDialog hintDialog = new HintDialog(TextUtils.isEmpty(failTips) ?"连接失败！请重新配置设备！" : failTips, R.mipmap.icon_error, "取消", "重新配置");
                    hintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                        @Override
                        public void onConfirm() {
                            // Retrying opens Wi-Fi setup only when location services are on;
                            // otherwise no screen is opened.
                            if (CommonUtils.isgpsOPen(BaseApplication.getApplication())) {
                                jump(ConfigWifiActivity.class, true);
                            }
                        }
                    });
                    hintDialog.show(getSupportFragmentManager(), "addDeviceBack");
                }
            }
        });

    }

    private void startBindDeviceSetName(int bagNum, String deviceMac) {
        CommonUtils.setTextViewText(mTv_config_device_info,"连接成功");
        // bagNum and deviceMac from the configuration result are captured here and are used only
        // once the user confirms a name.
        ConfigDeviceSuccessDialog configDeviceSuccessDialog = ConfigDeviceSuccessDialog.newInstance();
        configDeviceSuccessDialog.setConfigDeviceSuccessClickListener(new OnConfigDeviceSuccessClickListener() {
            @Override
            public void onConfirm(String name) {
                configDeviceOperate.startBindDevice(bagNum, deviceMac, name, typeDesc);
            }
            @Override
            public void onCancel() {
                // Cancelling skips binding entirely and closes the screen.
                loadComple();
                finish();
            }
        });
        configDeviceSuccessDialog.show(getSupportFragmentManager(), "addDeviceBack");
    }

    @Override
    public void setNeedCalibration(boolean needCalibration) {
        this.needCali = needCalibration;
    }
    @Override
    public void bindDeviceResult(boolean isSuccess) {
        if (isSuccess) {
            // The event is posted before any calibration starts, so subscribers learn of the
            // binding whatever the calibration outcome.
            EventBus.getDefault().post(new BindDeviceSuccess());
            if (needCali) {

                MyAskDailog myAskDailog = MyAskDailog.newInstance("设备校准时请勿上床,校准大约需要1分钟", true, "我知道了");
                myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                    // Both dialog buttons do the same thing: they dismiss the dialog, show the
                    // loading overlay and start calibration for the stored device type.
                    @Override
                    public void onCancle(DialogFragment fragment) {
                        fragment.dismiss();
                        showLoding();
                        setLodingText("校准准备,请稍后");
                        configDeviceOperate.calibrationControl(typeDesc);
                    }

                    @Override
                    public void onConfim(DialogFragment fragment) {
                        fragment.dismiss();
                        showLoding();
                        setLodingText("校准准备,请稍后");
                        configDeviceOperate.calibrationControl(typeDesc);
                    }
                });
                myAskDailog.show(getSupportFragmentManager(), "testResBagSuccess");

            } else {
                finish();
            }
        } else {
            // The timeout is cancelled before retry is offered, in the same way as on the
            // configuration failure path.
            CommonUtils.getHandler().removeCallbacks(configDeviceOperate.configTimeoutRunnable);
            CommonUtils.setTextViewText(mTv_config_device_info,"设备绑定失败");
            HintDialog hintDialog = new HintDialog("绑定失败！请重新配置设备！", R.mipmap.icon_error, "取消", "重新配置");
            hintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    finish();
                }
                @Override
                public void onConfirm() {
                    if (CommonUtils.isgpsOPen(BaseApplication.getApplication())) {
                        jump(ConfigWifiActivity.class, true);
                    }
                }
            });
            hintDialog.show(getSupportFragmentManager(), "addDeviceBack");
        }
    }

    @Override
    public void resultControlcalibrationBack(String result) {
        // The string switch compares values with equals; READY only updates the text and waits for
        // another result, while OKAY and every other value end calibration.
        switch (result) {
            case BleServiceConst.ready:
                setLodingText("准备完成,开始校准");
                break;
            case BleServiceConst.okay:
                setLodingText("校准成功");
                calibrationSendBack(true);
                break;
            default:
                // FAIL, or the timeout's CalibrationTimeOut, ends the calibration as failed
                setLodingText("校准失败");
                calibrationSendBack(false);
                break;
        }
    }


    @Override
    public void calibrationSendBack(boolean result) {
        // The result argument is not read, so both outcomes cancel the timeout and, after an 800
        // ms delay that keeps the last loading text visible, hide the loading overlay and finish.
        CommonUtils.getHandler().removeCallbacks(configDeviceOperate.configTimeoutRunnable);
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComple();
                finish();
            }
        },800);

    }
}
