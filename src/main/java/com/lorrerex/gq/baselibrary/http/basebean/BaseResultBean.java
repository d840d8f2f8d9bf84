package com.lorrerex.gq.baselibrary.http.basebean;

/**
 * Common part of every server answer {"code": ..., "msg": ..., "data": ...}: the status code
 * (200 = success, 401 = token not known) and the server's message. Each subclass declares its own
 * data field.
 */
public class BaseResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
