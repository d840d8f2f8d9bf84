package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response whose data is the latest firmware version of the device, as text.
 */
public class DeviceLasetVersion extends BaseResultBean {

    private String data;

    public String getData() {
        return data;
    }
}
