/*
 * Reports whether an update request was accepted by the server.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.update;

public interface DeviceUpdateCallback {
    void resultUpdateDeviceBack(boolean success);
}
