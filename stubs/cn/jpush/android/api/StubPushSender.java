package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * Run/test entry of the JPush stand-in: delivers a push the way the SDK would, as a broadcast with
 * the action ACTION_RECEIVE_MESSAGE to this app's package, which the app's JPushMessageReceiver
 * (declared in the manifest for that action) turns into its onMessage / onNotifyMessageArrived /
 * onNotifyMessageOpened callbacks.
 */
public final class StubPushSender {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** One of KIND_MESSAGE, KIND_NOTIFICATION_ARRIVED, KIND_NOTIFICATION_OPENED. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.CONTENT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    private StubPushSender() {
    }

    /**
     * A custom message: message text and extras JSON.
     */
    public static void sendMessage(Context context, String message, String extrasJson) {
        send(context, KIND_MESSAGE, null, message, extrasJson);
    }

    /**
     * A notification that arrived on the device.
     */
    public static void sendNotificationArrived(Context context, String title, String content, String extrasJson) {
        send(context, KIND_NOTIFICATION_ARRIVED, title, content, extrasJson);
    }

    /**
     * A notification that the user tapped.
     */
    public static void sendNotificationOpened(Context context, String title, String content, String extrasJson) {
        send(context, KIND_NOTIFICATION_OPENED, title, content, extrasJson);
    }

    private static void send(Context context, String kind, String title, String content, String extrasJson) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }
}
