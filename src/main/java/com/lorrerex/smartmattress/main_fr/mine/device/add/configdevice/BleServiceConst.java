/*
 * Holds shared Bluetooth LE identifiers and the AT-style command and reply strings that are
 * exchanged with the device during configuration and calibration.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

public interface BleServiceConst {

    String OLD_BLE_NAME = "智联乐家_BLE";
    String NEW_BLE_NAMESTART = "BLE_";

    /**
     * These are full 128-bit UUIDs in Bluetooth base form, and the write, notify and read
     * constants all name the same characteristic.
     */
    String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_WRITE = "0000ff01-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_NOTIFY = "0000ff01-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_READ = "0000ff01-0000-1000-8000-00805f9b34fb";


    /**
     * Complete messages end in CR LF; bagStr and the Head constants leave it out and act as
     * prefixes for replies that carry a value.
     */
    String bagStr = "AT+MATTRESS=";
    String bagSuccess = "AT+MATTRESS=OKAY\r\n";


    String failStr = "AT+WIFI=FAIL\r\n";
    String wifiWrong = "AT+WIFI=WRONGKEY\r\n";
    String okStr = "AT+WIFI=OKAY\r\n";

    /**
     * Bare status words that ConfigDeviceActivity compares against calibration results.
     */
    String ready = "READY";
    String fail = "FAIL";
    String okay = "OKAY";


    //******************校准测试**************

    boolean calibrationDebug = false;//校准测试

    String calibration = "AT+CALI=30\r\n";
    String calibrationHead = "AT+CALI=";
    String needCalibration = "AT+CALI=CALIBRATE\r\n";
    String dontCalibration = "AT+CALI=DONE\r\n";

    //******************mac****************
    String searchBTMAC = "AT+BTMAC=\r\n";
    String searchBTMACHead = "AT+BTMAC=";

}
