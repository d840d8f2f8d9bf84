package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQClientNotExistException: the QQ client is not installed.
 */
public class QQClientNotExistException extends Exception {
}
