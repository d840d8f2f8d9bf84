package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * requestCode is read together with isOpened, since code 0 means success or cancel.
 */
public interface BluetoothOpenListener {


    /**
     *
     * @param isOpened 是否开启了蓝牙
     * @param requestCode 打开蓝牙返回码  isOpened == true的时候，0：蓝牙打开成功 -1：蓝牙已经开启   -2：获取蓝牙地址失败  -3：地址地址为空   -4：用户蓝牙开启，网络失败
     *                    isOpened == false 的时候，0：取消开启蓝牙
     * @param address 共享得蓝牙地址
     */
    void onResponse(boolean isOpened,int requestCode,String address);

}
