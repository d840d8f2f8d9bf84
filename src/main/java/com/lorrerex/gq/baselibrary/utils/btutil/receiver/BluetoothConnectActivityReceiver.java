/*
 * Logs two kinds of Bluetooth broadcasts: the adapter's on/off state as its integer code, and a
 * device link coming up or going down with that device's hardware address. Any other action is
 * ignored, and logging is the only effect.
 */
package com.lorrerex.gq.baselibrary.utils.btutil.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the phone's Bluetooth on/off changes and device connects/disconnects (registered by
 * MainActivity) and logs them.
 */
public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

    private static final String TAG = "BluetoothConnect";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // When the state extra is absent, BluetoothAdapter.ERROR is logged in its place.
            Log.i(TAG, "bluetooth state " + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing device extra logs the action with an empty address instead of failing.
            Log.i(TAG, action + " " + (device == null ? "" : device.getAddress()));
        }
    }
}
