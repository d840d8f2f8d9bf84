package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * 来自设备的写入和获取通知数据的接口
 */

public interface OnBLENotificationListener {
    /**
     * 获取到通知数据
     */
    void onGetData(String data);
}
