package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FastBle's BleManager. There is no radio here: the one peripheral in range is the
 * {@link SimulatedMattress}. A scan finds it, connect links to it, bytes written go to it and the
 * lines it answers come back through the notify callback. Every callback is delivered on the
 * main thread, as the library does.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResult = new ArrayList<>();
    private BleDevice connected;
    private BleNotifyCallback notifyCallback;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /** Whether the phone's Bluetooth adapter is switched on. */
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The app's rule has no time-out, which is how scan works anyway. */
    public void initScanRule(BleScanRuleConfig config) {
    }

    /** Scans until cancelled. */
    public void scan(BleScanCallback callback) {
        cancelScan();
        scanCallback = callback;
        scanResult.clear();
        callback.onScanStarted(true);
        handler.postDelayed(foundRunnable, SimulatedMattress.ADVERTISE_DELAY);
    }

    private final Runnable foundRunnable = new Runnable() {
        @Override
        public void run() {
            BleDevice device = new BleDevice(SimulatedMattress.getName(), SimulatedMattress.getAddress());
            scanResult.add(device);
            scanCallback.onScanning(device);
        }
    };

    /** Stops a running scan; its callback then gets the devices found. */
    public void cancelScan() {
        handler.removeCallbacks(foundRunnable);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResult));
        }
    }

    /** The device is the mattress that the scan found, so the link is always made. */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        handler.postDelayed(() -> {
            connected = bleDevice;
            SimulatedMattress.connect(this::deliver);
            callback.onConnectSuccess(bleDevice, null, 0);
        }, SimulatedMattress.CONNECT_DELAY);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data,
                      BleWriteCallback callback) {
        if (bleDevice == null || !bleDevice.equals(connected)) {
            callback.onWriteFailure(new BleException());
            return;
        }
        handler.post(() -> {
            callback.onWriteSuccess(1, 1, data);
            SimulatedMattress.receive(data);
        });
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify,
                       BleNotifyCallback callback) {
        if (bleDevice == null || !bleDevice.equals(connected)) {
            callback.onNotifyFailure(new BleException());
            return;
        }
        notifyCallback = callback;
        handler.post(callback::onNotifySuccess);
    }

    public void stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        notifyCallback = null;
    }

    /** Drops the scan, the link and every pending callback. */
    public void destroy() {
        scanCallback = null;
        handler.removeCallbacksAndMessages(null);
        notifyCallback = null;
        connected = null;
        SimulatedMattress.disconnect();
    }

    /** A packet sent by the mattress on the notify characteristic. */
    private void deliver(byte[] packet) {
        handler.post(() -> {
            if (notifyCallback != null) {
                notifyCallback.onCharacteristicChanged(packet);
            }
        });
    }
}
