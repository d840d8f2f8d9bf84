package com.lorrerex.gq.baselibrary.bean;

import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;

/**
 * Response of the requests that turn light or vibration settings into a device command. Nothing
 * reads its payload.
 */
public class GetContrlCmd extends BaseResultBean {
}
