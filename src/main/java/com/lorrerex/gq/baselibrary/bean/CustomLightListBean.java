package com.lorrerex.gq.baselibrary.bean;

/**
 * 自定义灯光列表
 */

public class CustomLightListBean {
}
