package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.StubPushSender;

/**
 * Stand-in for JPush's JPushMessageReceiver: a BroadcastReceiver that turns the push broadcast
 * (action StubPushSender.ACTION_RECEIVE_MESSAGE, extras as StubPushSender writes them) into the
 * callback for its kind. The callbacks do nothing here; the app's receiver overrides them (the
 * message and tag/alias/mobile number callbacks are never called: the stand-in sends no such push).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(StubPushSender.EXTRA_KIND);
        if (StubPushSender.KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, notificationOf(intent));
        } else if (StubPushSender.KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, notificationOf(intent));
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(StubPushSender.EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
