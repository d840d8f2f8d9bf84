package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * @decrition 第三方蓝牙连接接口监听
 */

public interface BtLinkReport {
    /**
     * 设备连接的状态
     *
     * @param msg LINK_CONNECTING 连接使用中
     *            LINK_FAILED 连接失败
     *            LINK_SUCCESS 连接成功
     */
    public void onStatusChange(String msg);


    /**
     * 返回数据的监听
     *
     * @param data 返回的数据
     */
    public void onGetData(String data);


    /**
     * 返回错误信息的数据
     *
     * @param msg 错误信息
     */
    public void onError(String msg);
}
