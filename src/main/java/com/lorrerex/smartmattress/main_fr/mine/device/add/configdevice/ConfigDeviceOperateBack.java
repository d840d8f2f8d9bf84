package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

public interface ConfigDeviceOperateBack {
    void resultControlcalibrationBack(String result);

    void configDeviceBack(boolean result, int btNum, String deviceID, String message);

    void bindDeviceResult(boolean result);

    void calibrationSendBack(boolean result);

    void setNeedCalibration(boolean result);
}
