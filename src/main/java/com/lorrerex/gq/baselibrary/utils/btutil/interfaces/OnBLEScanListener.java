package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * @decrition 蓝牙扫描的接口
 */

public interface OnBLEScanListener {
    /**
     * 扫描到指定的设备
     * @param bluetoothDevice 设备
     *
     */

    BluetoothDevice onFindDevice(BluetoothDevice bluetoothDevice);

    /**
     * 停止扫描
     */
    void onStop();

    /**
     * 获取所以蓝牙
     * @param deviceList 所有设备弄
     */

    void getAllDevice(List<BluetoothDevice> deviceList);
}
