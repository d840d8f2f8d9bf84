/*
 * Provisions a Bluetooth LE device with Wi-Fi credentials. startConfig scans for a device by name
 * and hands the match to a Handler, which connects to it. On connection, the SSID and password are
 * written as an AT+WIFI command, and replies from the same characteristic go to
 * ConfigDeviceResponeEngine. A two-minute configTimeoutRunnable on the shared CommonUtils handler
 * is posted when connecting and when calibrating, and only the bind request's onFinish removes it.
 * startBindDevice and calibrationControl depend on currentDeviceBle, which is set by an earlier
 * successful connection.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ConfigDeviceOperate implements BleServiceConst {

    /**
     * Device name to match while scanning; when it is empty, only the fixed name patterns in
     * checkBleConnect select a device.
     */
    private final String scanBle;
    BleDevice currentDeviceBle;
    /**
     * Decides what configTimeoutRunnable reports: calibrationControl sets it to true, and
     * startConfig resets it to false.
     */
    private boolean isCalibrationIng;
    private ConfigDeviceOperateBack configDeviceOperateBack;
    private String wifiPwd;
    private String wifiSSID;

    ConfigDeviceOperate(ConfigDeviceOperateBack configDeviceOperateBack, String scanBle) {
        this.configDeviceOperateBack = configDeviceOperateBack;
        this.scanBle = scanBle;
        // A timeout of -1 makes the scan run until cancelScan is called, which happens on a name
        // match or in the timeout runnable.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(-1)// 扫描超时时间，小于等于0表示不限制扫描时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Picks up the device sent by the scan callback with arg1 1201, stops the scan and connects;
     * messages with any other arg1 are ignored.
     */
    private Handler scanBleHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1201) {
                BleManager.getInstance().cancelScan();
                connectDevice((BleDevice) msg.obj);
            }
        }
    };

    /**
     * The credentials are stored before scanning because the scan result starts the connection on
     * its own, and onConnectSuccess reads them later.
     */
    void startConfig(String wifiSSID, String wifiPwd) {
        this.wifiSSID = wifiSSID;
        this.wifiPwd = wifiPwd;
        checkBleConnect();
        isCalibrationIng = false;
    }

    /**
     * A null device reports failure with an empty message. Otherwise the 120000 ms timeout is
     * armed before connecting, so a device that never answers still ends in a timeout callback.
     */
    private void connectDevice(BleDevice bleDevice) {
        if (bleDevice != null) {
            CommonUtils.getHandler().postDelayed(configTimeoutRunnable, 120000);
            BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    ToastUtils.show("建立连接中,请稍后");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    configDeviceOperateBack.configDeviceBack(false, 0, "","蓝牙连接失败");
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    ToastUtils.show("正在传输网络信息,请稍后");
                    // Saved before the write because startConfigDevice and every later command
                    // address this device.
                    currentDeviceBle = bleDevice;
                    try {
                        startConfigDevice(wifiSSID, wifiPwd);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

                }
            });
        } else {
            Log.d("ConfigDeviceOperate", "bondedDevices:3");
            configDeviceOperateBack.configDeviceBack(false, 0, "","");

        }
    }

    /**
     * Builds AT+WIFI=<ssid bytes>,<ssid>,<pwd bytes>,<pwd>\r\n using UTF-8 byte counts. For SSID
     * Home and password 12345678 this gives AT+WIFI=4,Home,8,12345678\r\n. A null SSID aborts with
     * a failure callback, and a null password is sent with length 0.
     */
    private void startConfigDevice(String wifiSSID, String wifiPwd) throws UnsupportedEncodingException {
        if (wifiSSID == null) {
            configDeviceOperateBack.configDeviceBack(false, 0, "","WiFi名称为空，请检查后重试");
            return;
        }
        if (wifiPwd == null) {
            wifiPwd = "";
        }
        int ssidLength = wifiSSID.getBytes("UTF-8").length;
        int pwdLength = wifiPwd.getBytes("UTF-8").length;
        String sendStr = "AT+WIFI=" + ssidLength + "," + wifiSSID + "," + pwdLength + "," + wifiPwd + "\r\n";
        BleManager.getInstance().write(
                currentDeviceBle,
                "000000ff-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                sendStr.getBytes(),
                new ConfigDeviceSendBack()
        );
        // Enables notifications on the characteristic that was just written to; a new
        // ConfigDeviceResponeEngine parses the replies and drives the rest of the exchange.
        BleManager.getInstance().notify(
                currentDeviceBle,
                "000000ff-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                new ConfigDeviceResponeEngine(configDeviceOperateBack, currentDeviceBle));
    }

    /**
     * Runs 120 seconds after being posted unless it is removed first. During calibration it only
     * reports CalibrationTimeOut. Otherwise it stops scanning, destroys the BLE manager and
     * reports a provisioning failure.
     */
    Runnable configTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isCalibrationIng) {
                configDeviceOperateBack.resultControlcalibrationBack("CalibrationTimeOut");
            } else {
                BleManager.getInstance().cancelScan();
                BleManager.getInstance().destroy();
                configDeviceOperateBack.configDeviceBack(false, 0, "", "联网超时，请检查后重试");
            }
        }
    };

    /**
     * Sends bagNum - 1 to the server, so a reported count of 4 is sent as 3. An empty deviceName
     * is replaced with a default name. Success also posts an EventBus event asking for device
     * state to be refreshed.
     */
    void startBindDevice(int bagNum, String macAddress, String deviceName, String typeDesc) {
        HttpManager.bindDevice(bagNum - 1, 0, typeDesc,
                TextUtils.isEmpty(deviceName) ? "未命名" : deviceName, macAddress,
                new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonUtils.getHandler().removeCallbacks(configTimeoutRunnable);
                    }

                    @Override
                    public void onCallBackSuccess(BaseResultBean response) {
                        configDeviceOperateBack.bindDeviceResult(true);
                        EventBus.getDefault().post(new NeedRefrshDevicestateBean());
                    }

                    @Override
                    public void onCallBackError(String errMsg) {
                        configDeviceOperateBack.bindDeviceResult(false);
                        ToastUtils.show(errMsg);
                    }
                });
    }

    /**
     * Accepts a named device whose name equals scanBle (only when scanBle is non-empty), starts
     * with BLE_, or equals a fixed name; devices without a name are skipped.
     */
    private void checkBleConnect() {
        //扫描设备，建立连接
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                if (TextUtils.isEmpty(name)) return;

                if (!TextUtils.isEmpty(scanBle) && scanBle.equals(name)
                        || name.startsWith("BLE_")
                        || name.equals("智联乐家_BLE")) {

                    // Hands the device to scanBleHandle instead of connecting here, so the
                    // connection starts from the handler after this scan callback returns.
                    Message message = Message.obtain();
                    message.arg1 = 1201;
                    message.obj = bleDevice;
                    scanBleHandle.sendMessage(message);
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });

    }

    /**
     * Type 3 skips calibration and reports that none is needed. Other types arm the timeout in
     * calibration mode, so it reports CalibrationTimeOut, then write AT+CALI=30. The result comes
     * back as an AT+CALI= notification.
     */
    public void calibrationControl(String typeDesc) {
        if ("3".equals(typeDesc)) {
            configDeviceOperateBack.setNeedCalibration(false);
        } else {
            CommonUtils.getHandler().postDelayed(configTimeoutRunnable, 120000);
            isCalibrationIng = true;
            BleManager.getInstance().write(currentDeviceBle, "000000ff-0000-1000-8000-00805f9b34fb",
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    "AT+CALI=30\r\n".getBytes(),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            // Only a failed write is reported; the outcome otherwise arrives as a
                            // device notification.
                            configDeviceOperateBack.calibrationSendBack(false);

                        }
                    });
        }
    }
}
