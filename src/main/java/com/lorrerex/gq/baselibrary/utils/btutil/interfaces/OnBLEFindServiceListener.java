package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Reports the link result and the device's services in a single call.
 */
public interface OnBLEFindServiceListener {
    /**
     *
     * @param isLinked 设备是否连接成功
     * @param list 设备中得所有服务
     */
    void onLink(boolean isLinked,List<BluetoothGattService> list);
}
