/*
 * Callbacks through which the provisioning, binding and calibration steps report their results to
 * the implementer.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

public interface ConfigDeviceOperateBack {
    void resultControlcalibrationBack(String result);

    void configDeviceBack(boolean isSuccess, int bagNum, String deviceMac, String failTips);

    void bindDeviceResult(boolean result);

    void calibrationSendBack(boolean result);

    void setNeedCalibration(boolean needCalibration);
}
