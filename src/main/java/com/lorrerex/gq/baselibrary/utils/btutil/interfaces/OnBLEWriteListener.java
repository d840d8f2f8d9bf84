package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * 判断写是否成功的接口
 */

public interface OnBLEWriteListener {
    /**
     * 蓝牙写状态的改变
     *
     * @returns 是否写入成功
     */
    boolean onWrite(boolean success,String type);


}
