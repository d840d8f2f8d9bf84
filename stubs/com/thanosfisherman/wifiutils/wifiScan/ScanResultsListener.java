package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for WifiUtils' ScanResultsListener: receives the networks a scan found.
 */
public interface ScanResultsListener {
    void onScanResults(@NonNull List<ScanResult> scanResults);
}
