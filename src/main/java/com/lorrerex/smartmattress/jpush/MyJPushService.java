/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.lorrerex.smartmattress.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
