/*
 * Collects the Wi-Fi network and password to hand to the device setup step. On creation it reads a
 * BLE value from the intent extras and shows SelectDeviceTypeDialog, whose callback stores the
 * chosen type. Each onResume asks for location permission and shows the current Wi-Fi name in the
 * setting bar, or a hint dialog when none is readable. The next button rechecks permission and the
 * Wi-Fi name, checks the password length and that Bluetooth is on, then passes the name, password,
 * BLE value and type to ConfigDeviceActivity in a Bundle keyed by ConfigWifiConstant.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.clj.fastble.BleManager;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice.ConfigDeviceActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.add.devicetype.OnSelectDeviceTypeDialogClickListener;
import com.lorrerex.smartmattress.main_fr.mine.device.add.devicetype.SelectDeviceTypeDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class ConfigWifiActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private TextView mTv_device_config_help;
    private SettingBar mSb_start_selector_wifi;
    private AppCompatEditText mEt_input_wifipwd;
    private TextView mTv_device_config_next;

    /**
     * Read from the START_AC_WIFI_BLE_KEY extra and forwarded unchanged; it stays null when the
     * intent has no extras.
     */
    private String scanBle;
    /**
     * Set only by the type dialog callback; it stays null if no type is picked, and that null is
     * forwarded.
     */
    private String deviceType;
    /**
     * Created on the first call to showWifiHint and reused after that.
     */
    private HintDialog wifiHintDialog;
    /**
     * Set when the resume-time request is refused and cleared only when the next button's request
     * is granted. Without it, returning from a refused permission prompt would resume the activity
     * and ask again.
     */
    private boolean locationDenied;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("输入配置的Wi-Fi信息");
        setToolbarShow(true,false, false);
        mTv_device_config_help = findViewById(R.id.tv_device_config_help);
        mSb_start_selector_wifi = findViewById(R.id.sb_start_selector_wifi);
        mEt_input_wifipwd = findViewById(R.id.et_input_wifipwd);
        mTv_device_config_next = findViewById(R.id.tv_device_config_next);

    }

    @Override
    protected void initListener() {
        mTv_device_config_help.setOnClickListener(this);
        mSb_start_selector_wifi.setOnClickListener(this);
        mTv_device_config_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            scanBle = extras.getString(ConfigWifiConstant.START_AC_WIFI_BLE_KEY);
        }
        // Shown each time the activity is created; the choice arrives later through
        // onSelectDeviceTypeDialogClickListener.
        SelectDeviceTypeDialog selectDeviceTypeDialog = new SelectDeviceTypeDialog();
        selectDeviceTypeDialog.setOnAddDeviceDialogClickListener(onSelectDeviceTypeDialogClickListener);
        selectDeviceTypeDialog.show(getSupportFragmentManager(),"SelectDeviceTypeDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system Wi-Fi settings, so the name
        // shown follows the current connection, unless location access was denied here before.
        if (locationDenied) {
            return;
        }
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> data) {
                        String wifiSSID = CommonUtils.getWIFIName();
                        // Android reports "<unknown ssid>" when the name cannot be read, so that
                        // value is handled the same way as an empty name.
                        if (!TextUtils.isEmpty(wifiSSID)&& (!"<unknown ssid>".equals(wifiSSID))){
                            mSb_start_selector_wifi.setLeftText(wifiSSID);
                        }else {
                            // Wi-Fi 未连接或连接异常
                            showWifiHint();
                            // Clears the bar so a previously shown network name does not linger.
                            mSb_start_selector_wifi.setLeftText("");
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> data) {
                        // Later resumes skip the request and leave the bar as it is.
                        locationDenied = true;
                        ToastUtils.show(CommonUtils.getResString(ConfigWifiActivity.this,R.string.tips_please_permission));
                    }
                })
                .start();


    }

    /**
     * Field initialisers run at construction, before initData, so the listener handed to the
     * dialog is never null.
     */
    OnSelectDeviceTypeDialogClickListener onSelectDeviceTypeDialogClickListener = new OnSelectDeviceTypeDialogClickListener() {
        @Override
        public void onClick(String type) {
            deviceType = type;
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_device_config_help:
                ConfigDeviceHelpDialog configDeviceHelpDialog = ConfigDeviceHelpDialog.newInstance();
                configDeviceHelpDialog.show(getSupportFragmentManager(),"configHelp");
                break;
            case R.id.sb_start_selector_wifi:
                // When the user comes back from the settings screen, onResume reads the name again
                // and refreshes the bar.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.tv_device_config_next:
                AndPermission.with(this)
                        .permission(Permission.Group.LOCATION)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> data) {
                                // A grant here re-enables the refresh in onResume.
                                locationDenied = false;
                                String wifiSSID = CommonUtils.getWIFIName();
                                if (!TextUtils.isEmpty(wifiSSID)&& (!"<unknown ssid>".equals(wifiSSID))){
                                    String wifiPwd = CommonUtils.getEditText(mEt_input_wifipwd);
                                    if (TextUtils.isEmpty(wifiSSID)) {
                                        ToastUtils.show("请选择连接的为WiFi后继续");
                                        return;
                                    }
                                    // An empty password passes; a non-empty one needs at least 8
                                    // characters. For example, "1234567" (7) is rejected, while ""
                                    // and "12345678" go through.
                                    if ((wifiPwd.length())>0&&(wifiPwd.length() < 8)) {
                                        ToastUtils.show("WiFi密码不小于8位");
                                        return;
                                    }
                                    // Bluetooth state comes from the FastBle singleton; while it
                                    // is off the user stays on this screen.
                                    if (!BleManager.getInstance().isBlueEnable()) {
                                        ToastUtils.show("请开启蓝牙后继续");
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // The name sent is the name just read, not the text shown in the bar.
                                    bundle.putString(ConfigWifiConstant.START_AC_WIFI_SSID_KEY,wifiSSID);
                                    bundle.putString(ConfigWifiConstant.START_AC_WIFI_PWD_KEY,wifiPwd);
                                    // The extras key is reused as the outgoing key, so
                                    // ConfigDeviceActivity reads the value under the same name.
                                    bundle.putString(ConfigWifiConstant.START_AC_WIFI_BLE_KEY,scanBle);
                                    bundle.putString(ConfigWifiConstant.START_AC_DEVICE_TYPE,deviceType);
                                    jump(ConfigDeviceActivity.class,bundle,true);
                                }else {
                                    // Runs when the name is empty or unknown; the hint offers a
                                    // shortcut to the system Wi-Fi settings.
                                    showWifiHint();
                                }
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> data) {
                                ToastUtils.show(CommonUtils.getResString(ConfigWifiActivity.this,R.string.tips_please_permission));
                            }
                        })
                        .start();

                break;
            default:
                break;
        }
    }

    /*
     * Wi-Fi 未连接或异常 提示
     * */
    private void showWifiHint() {
        // The click listener is attached only when the dialog is created, so it is attached once.
        if (wifiHintDialog == null) {
            wifiHintDialog = new HintDialog("请先连接到路由器Wi-Fi","取消","去连接wifi");
            wifiHintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // onResume and the next button can both call this method. The isAdded check stops the same
        // fragment from being shown a second time while it is already up.
        if (!wifiHintDialog.isAdded()) {
            wifiHintDialog.show(getSupportFragmentManager(), "wifiHintDialog");
        }
    }
}
