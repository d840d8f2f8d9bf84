package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage: a message pushed to the app without a notification.
 */
public class CustomMessage {
    /** 消息内容 */
    public String message;
    /** 附加字段 (JSON) */
    public String extra;
}
