package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage: a message pushed to the app without a notification. The
 * stand-in sends none, so it carries nothing.
 */
public class CustomMessage {
}
