package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * 设备连接状态的监听
 */

public interface OnDeviceLinkStatusChangeListener {

    /**
     * 设备连接成功
     */
    void onLinked();

    /**
     * 设备连接失败
     */
    void onLinkFailed();
}
