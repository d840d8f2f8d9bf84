package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * Run/test entry of the JPush stand-in: delivers a notification push the way the SDK would, as a
 * broadcast with the action ACTION_RECEIVE_MESSAGE to this app's package, which the app's
 * JPushMessageReceiver (declared in the manifest for that action) turns into its
 * onNotifyMessageArrived / onNotifyMessageOpened callbacks. Title and content are what the
 * notification shows; the receiver reads only the extras, so only they travel with it.
 */
public final class StubPushSender {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** KIND_NOTIFICATION_ARRIVED or KIND_NOTIFICATION_OPENED. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    private StubPushSender() {
    }

    /**
     * A notification that arrived on the device.
     */
    public static void sendNotificationArrived(Context context, String title, String content, String extrasJson) {
        send(context, KIND_NOTIFICATION_ARRIVED, extrasJson);
    }

    /**
     * A notification that the user tapped.
     */
    public static void sendNotificationOpened(Context context, String title, String content, String extrasJson) {
        send(context, KIND_NOTIFICATION_OPENED, extrasJson);
    }

    private static void send(Context context, String kind, String extrasJson) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }
}
