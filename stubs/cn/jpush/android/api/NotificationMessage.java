package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage: a pushed notification as the receiver's callbacks get
 * it.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** 附加字段 (JSON) */
    public String notificationExtras;
}
