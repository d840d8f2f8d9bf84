package com.ximalaya.ting.android.sdkdownloader;

/**
 * Stand-in for the Ximalaya SDK's XmDownloadManager: the app only hands it to the player as its
 * business handle; nothing is downloaded.
 */
public class XmDownloadManager {
    private static XmDownloadManager instance;

    public static synchronized XmDownloadManager getInstance() {
        if (instance == null) {
            instance = new XmDownloadManager();
        }
        return instance;
    }
}
