/*
 * Intent extra keys that a caller must fill to start DeviceUpdateActivity with its device and
 * version data.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.update;

public interface DeviceUpdateConstant {
    String START_UPDATE_DEVICE_IMEI = "START_UPDATE_DEVICE_IMEI";
    String START_UPDATE_CURRENT_VERSION = "START_UPDATE_CURRENT_VERSION";
    String START_UPDATE_LAST_VERSION = "START_UPDATE_LAST_VERSION";
    String START_UPDATE_DEVICE_NAME= "START_UPDATE_DEVICE_NAME";
}
