/*
 * Holds the message text and redirect code that Gson parses from a notification's extras JSON.
 */
package com.lorrerex.smartmattress.jpush;

/**
 * 极光推送消息实体类
 */
public class JPushMsgBean {
    private String msg;
    /**
     * Stays 0 when the JSON has no redirect field, which matches no JPRedirectType code.
     */
    private int redirect;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }
}
