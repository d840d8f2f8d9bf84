/*
 * Rebuilds notification chunks into CRLF-terminated lines and acts on each complete line: the
 * Wi-Fi result, the mattress bag count, the MAC address or the calibration state. A valid bag
 * count leads to an acknowledgement write and, 500 ms later, a MAC request. The MAC reply then
 * reports success with the stored bagNum, so that field carries state between two separate
 * notifications.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

public class ConfigDeviceResponeEngine extends BleNotifyCallback implements BleServiceConst {
    private ConfigDeviceOperateBack configDeviceOperateBack;
    private final BleDevice currentDeviceBle;
    /**
     * Holds partial text until a chunk ends with CRLF, and is emptied after each complete line.
     */
    private final StringBuilder recvierSb;
    private int bagNum;

    ConfigDeviceResponeEngine(ConfigDeviceOperateBack configDeviceOperateBack, BleDevice currentDeviceBle) {
        this.currentDeviceBle = currentDeviceBle;
        this.configDeviceOperateBack = configDeviceOperateBack;
        recvierSb = new StringBuilder();
    }

    @Override
    public void onNotifySuccess() {

    }

    @Override
    public void onNotifyFailure(BleException exception) {
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        String responeStr = new String(data);
        recvierSb.append(responeStr);
        // Only the latest chunk's ending is checked, so earlier chunks without CRLF stay buffered
        // and are joined with it.
        if (!responeStr.endsWith("\r\n")) return;
        String conStr = recvierSb.toString();
        recvierSb.delete(0, recvierSb.length());
        if ("AT+WIFI=FAIL\r\n".equals(conStr)) {
            configDeviceOperateBack.configDeviceBack(false, 0, "", "wifi连接异常，请检查后重新配置");
        } else if ("AT+WIFI=WRONGKEY\r\n".equals(conStr)) {
            configDeviceOperateBack.configDeviceBack(false, 0, "", "wifi密码错误，请检查后重新配置");
        } else if ("AT+WIFI=OKAY\r\n".equals(conStr)) {
            ToastUtils.show("设备联网成功,正在传输设备信息,请稍后");
        } else if (!TextUtils.isEmpty(conStr) && conStr.contains("AT+MATTRESS=")) {
            try {
                int indexOf = conStr.indexOf("=");
                // Reads the single character after the first '='; for AT+MATTRESS=4\r\n, bagNum is
                // 4. A non-digit throws and is reported as a failure with an empty message.
                bagNum = Integer.parseInt(conStr.substring(indexOf + 1, indexOf + 2));
                if (bagNum == 0) {
                    ToastUtils.show("床垫气囊数量为:" + conStr);
                    configDeviceOperateBack.configDeviceBack(false, 0, "", "床垫气囊数量获取错误");
                    return;
                }
                // The count is acknowledged first, and the MAC request follows on a delay.
                sendBagNumBack();
                sendMacRequest();
            } catch (Exception e) {
                e.printStackTrace();
                configDeviceOperateBack.configDeviceBack(false, 0, "", "");
            }
        } else if (!TextUtils.isEmpty(conStr) && conStr.contains("AT+BTMAC=")) {
            // Removes the prefix and CRLF; the text left is either FAIL or the address passed on
            // as deviceMac.
            conStr = conStr.replace("AT+BTMAC=", "");
            conStr = conStr.replace("\r\n", "");
            if ("FAIL".equals(conStr)) {
                configDeviceOperateBack.configDeviceBack(false, bagNum, "", "设备地址获取异常");
            } else {
                configDeviceOperateBack.configDeviceBack(true, bagNum, conStr, "");
            }
        } else if (!TextUtils.isEmpty(conStr) && conStr.contains("AT+CALI=")) {
            // CALIBRATE and DONE only toggle whether calibration is needed; any other value is
            // forwarded without the prefix and CRLF.
            if ("AT+CALI=CALIBRATE\r\n".equals(conStr)) {
                configDeviceOperateBack.setNeedCalibration(true);
            } else if ("AT+CALI=DONE\r\n".equals(conStr)) {
                configDeviceOperateBack.setNeedCalibration(false);
            } else {
                conStr = conStr.replace("AT+CALI=", "");
                conStr = conStr.replace("\r\n", "");
                configDeviceOperateBack.resultControlcalibrationBack(conStr);
            }
        }
    }

    public void sendBagNumBack() {
        BleManager.getInstance().write(
                currentDeviceBle,
                "000000ff-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb",
                "AT+MATTRESS=OKAY\r\n".getBytes(),
                new ConfigDeviceSendBack()
        );
    }

    public void sendMacRequest() {
        // Posted on the shared handler to run 500 ms later, after the acknowledgement write has
        // been issued.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().write(
                        currentDeviceBle,
                        "000000ff-0000-1000-8000-00805f9b34fb",
                        "0000ff01-0000-1000-8000-00805f9b34fb",
                        "AT+BTMAC=\r\n".getBytes(),
                        new ConfigDeviceSendBack()
                );
            }
        }, 500);
    }
}
