/*
 * Write callback that ignores both success and failure, used for writes whose outcome is not
 * checked.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.add.configdevice;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

public class ConfigDeviceSendBack extends BleWriteCallback{
    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {

    }

    @Override
    public void onWriteFailure(BleException exception) {

    }
}
