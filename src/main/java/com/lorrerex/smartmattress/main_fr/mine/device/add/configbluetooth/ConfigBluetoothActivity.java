/*
 * Screen that asks the user to connect to the device over Bluetooth and holds the Wi-Fi SSID and
 * password passed in from the previous screen. The title bar and views are bound first, both
 * buttons then share this activity as their click handler, and the credentials are read from the
 * launching intent's extras.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configbluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.device.add.test.BleListActivity;

public class ConfigBluetoothActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private TextView mTv_jump_bluetooth;
    private ImageView mIv_connect_bluetooth_next;
    private String wifiSSID;
    private String wifiPwd;

    @Override
    protected void bindViews() {

        setToobarTitle("连接设备蓝牙");
        setToolbarShow(true,false,false);
        mTv_jump_bluetooth = findViewById(R.id.tv_jump_bluetooth);
        mIv_connect_bluetooth_next = findViewById(R.id.iv_connect_bluetooth_next);
    }

    @Override
    protected void initListener() {
        // Relies on bindViews having already assigned both views.
        mTv_jump_bluetooth.setOnClickListener(this);
        mIv_connect_bluetooth_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // These keys must match the ones the launching screen puts into the intent.
        wifiSSID = extras.getString("START_AC_WIFI_SSID_KEY");
        wifiPwd = extras.getString("START_AC_WIFI_PWD_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_config_bluetooth;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_jump_bluetooth) {
            // The text link opens the Bluetooth device list screen.
            jump(BleListActivity.class);

        } else if (id == R.id.iv_connect_bluetooth_next) {
            // Asks BleManager whether Bluetooth is enabled; if it is not, a toast is shown and the
            // click returns.
            if (!BleManager.getInstance().isBlueEnable()) {
                ToastUtils.show("请保证蓝牙已连接!");
                return;
            }
        }
    }
}
