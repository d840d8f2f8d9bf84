package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response whose data is the device's measured network delay in milliseconds.
 */
public class DeviceNetWorkDelay extends BaseResultBean {

    private int data;

    public int getData() {
        return data;
    }
}
