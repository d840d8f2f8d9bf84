/*
 * Receives either the cancel choice or the confirmed nickname from the dialog.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

public interface OnConfigDeviceSuccessClickListener {

    void onCancel();

    void onConfirm(String nickName);
}
