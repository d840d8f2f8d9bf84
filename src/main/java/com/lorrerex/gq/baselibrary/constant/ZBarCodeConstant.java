package com.lorrerex.gq.baselibrary.constant;

/**
 * 描述:二维码常量工具类
 */

public interface ZBarCodeConstant {

    // 请求扫码
    int REQUEST_CODE_SCAN = 8848;
    // 扫码结果
    String RESULT_CONTENT_KEY = "RESULT_CONTENT_KEY";

}
