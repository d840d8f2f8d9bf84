package com.ximalaya.ting.android.opensdk.player.appnotification;

/**
 * Stand-in for the Ximalaya SDK's NotificationColorUtils: only the flag that the app sets.
 */
public class NotificationColorUtils {
    public static boolean isTargerSDKVersion24More;
}
