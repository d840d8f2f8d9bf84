package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage: a pushed notification as the receiver's callbacks get
 * it (the extras are all that the app reads).
 */
public class NotificationMessage {
    /** 附加字段 (JSON) */
    public String notificationExtras;
}
