package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage: the result of a tag, alias or mobile number operation. The
 * app starts no such operation, so none is ever delivered.
 */
public class JPushMessage {
}
