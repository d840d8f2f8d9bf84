/*
 * Passes the outcome of a device-binding request back to the screen.
 */
package com.lorrerex.smartmattress.main_fr.device;

public interface DeviceLisFrCallback
{
    public void bindDeviceResult(boolean isSuccess);
}
