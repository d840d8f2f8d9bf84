package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

/**
 * Stand-in for WifiUtils: a Wi-Fi scan whose results are the networks that the system's
 * WifiManager currently lists.
 */
public class WifiUtils {

    private final WifiManager wifiManager;
    private ScanResultsListener scanResultsListener;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        scanResultsListener = listener;
        return this;
    }

    public void start() {
        wifiManager.startScan();
        // Gives the list already held at once; WifiUtils waits for the scan-results broadcast.
        scanResultsListener.onScanResults(wifiManager.getScanResults());
    }
}
