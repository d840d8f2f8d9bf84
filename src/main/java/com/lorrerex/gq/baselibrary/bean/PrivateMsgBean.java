package com.lorrerex.gq.baselibrary.bean;

/**
 * One row of the private message list: the other user's head image and name, the last message,
 * its time and the unread count (a number as text).
 */
public class PrivateMsgBean {

    private String userHead;
    private String userName;
    private String msgContent;
    private String msgTime;
    private String msgNumber;

    public PrivateMsgBean(String userHead, String userName, String msgContent, String msgTime, String msgNumber) {
        this.userHead = userHead;
        this.userName = userName;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.msgNumber = msgNumber;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgNumber() {
        return msgNumber;
    }
}
