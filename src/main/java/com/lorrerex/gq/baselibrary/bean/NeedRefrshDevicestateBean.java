package com.lorrerex.gq.baselibrary.bean;

/**
 * @类描述: 需要刷新设备状态页面标志
 */

public class NeedRefrshDevicestateBean {
}
