/*
 * Holds one notice for display: an int image field, a title, content text and a push time. The
 * push time is kept as a string, so any date arithmetic on it needs parsing first.
 */
package com.lorrerex.gq.baselibrary.bean;

public class NoticeMsgBean {
    private int noticeImgRes;
    private String noticeTitle;
    private String noticeContent;
    private String noticePushTime;

    /**
     * Leaves all four fields at 0 or null. The explicit super() call adds nothing beyond what Java
     * calls implicitly.
     */
    public NoticeMsgBean() {
        super();
    }

    /**
     * Sets all four fields at once, in the order image, title, content, push time.
     */
    public NoticeMsgBean(int noticeImgRes, String noticeTitle, String noticeContent, String noticePushTime) {
        this.noticeImgRes = noticeImgRes;
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
        this.noticePushTime = noticePushTime;
    }

    public int getNoticeImgRes() {
        return noticeImgRes;
    }

    public void setNoticeImgRes(int noticeImgRes) {
        this.noticeImgRes = noticeImgRes;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticePushTime() {
        return noticePushTime;
    }

    public void setNoticePushTime(String noticePushTime) {
        this.noticePushTime = noticePushTime;
    }
}
