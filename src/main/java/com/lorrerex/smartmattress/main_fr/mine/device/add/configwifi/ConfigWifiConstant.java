/*
 * Holds the Bundle keys that ConfigWifiActivity reads and writes for the BLE value, the Wi-Fi
 * name, the password and the device type.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configwifi;

public interface ConfigWifiConstant {
    String START_AC_WIFI_BLE_KEY = "START_AC_WIFI_BLE_KEY";
    String START_AC_WIFI_SSID_KEY = "START_AC_WIFI_SSID_KEY";
    String START_AC_WIFI_PWD_KEY = "START_AC_WIFI_PWD_KEY";
    String START_AC_DEVICE_TYPE = "START_AC_DEVICE_TYPE";
}
