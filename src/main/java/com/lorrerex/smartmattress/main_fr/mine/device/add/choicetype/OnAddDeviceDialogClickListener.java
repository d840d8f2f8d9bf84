/*
 * Callback through which the add-device choice dialog reports 0 or 1.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.choicetype;

public interface OnAddDeviceDialogClickListener {
    void onClick(int code);
}
