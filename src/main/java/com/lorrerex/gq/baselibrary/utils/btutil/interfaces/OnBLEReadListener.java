package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * 判断读是否成功的接口
 */

public interface OnBLEReadListener {
    /**
     * 读取到的数据
     *
     */
    void onReadMessage(String message);
}
