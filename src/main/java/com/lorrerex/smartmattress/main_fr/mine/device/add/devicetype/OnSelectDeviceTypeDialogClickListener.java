/*
 * Callback that receives the device type chosen in the selection dialog.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.devicetype;

/**
 * 设备类型选择点击事件接口
 */
public interface OnSelectDeviceTypeDialogClickListener {

    void onClick(String type);
}
