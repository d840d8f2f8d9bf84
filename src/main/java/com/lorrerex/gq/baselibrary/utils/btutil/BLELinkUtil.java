package com.lorrerex.gq.baselibrary.utils.btutil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.btutil.interfaces.OnBLEFindServiceListener;
import com.lorrerex.gq.baselibrary.utils.btutil.interfaces.OnBLEScanListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Bluetooth LE devices and connects to one of them, on the framework's LE API.
 */
public class BLELinkUtil {

    /**
     * How long one scan runs before the devices found are reported.
     */
    private static final long SCAN_PERIOD = 10 * 1000;

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;

    public BLELinkUtil(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Scans for SCAN_PERIOD. Each new device goes to onFindDevice as it is seen; at the end the
     * listener gets getAllDevice with every device found (once each), then onStop. With Bluetooth
     * off there is no scanner, and an empty list is reported at once.
     */
    public void doScan(final OnBLEScanListener listener) {
        final List<BluetoothDevice> devices = new ArrayList<>();
        final BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            listener.getAllDevice(devices);
            listener.onStop();
            return;
        }
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                if (!devices.contains(device)) {
                    devices.add(device);
                    listener.onFindDevice(device);
                }
            }
        };
        scanner.startScan(scanCallback);
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(scanCallback);
                listener.getAllDevice(new ArrayList<>(devices));
                listener.onStop();
            }
        }, SCAN_PERIOD);
    }

    /**
     * Connects and discovers the device's services. onLink(true, services) follows a successful
     * discovery; a failed connection, a lost link or a failed discovery gives onLink(false, null).
     * The callback comes on a Bluetooth thread.
     */
    public void linkDevice(BluetoothDevice device, final OnBLEFindServiceListener listener) {
        device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    listener.onLink(false, null);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onLink(true, gatt.getServices());
                } else {
                    gatt.disconnect();
                    gatt.close();
                    listener.onLink(false, null);
                }
            }
        });
    }
}
