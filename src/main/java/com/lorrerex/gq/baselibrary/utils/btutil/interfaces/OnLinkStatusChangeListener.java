package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * 设备连接状态的监听
 */

public interface OnLinkStatusChangeListener {

    /**
     * 开始连接
     */
    void onStartLink();

    /**
     * 连接成功
     */
    void onSuccess();

    /**
     * 连接失败
     */
    void onFailed(int state);
}
