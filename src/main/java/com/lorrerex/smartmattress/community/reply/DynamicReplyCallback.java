/*
 * Receives the parsed reply list once DynamicReplyOperate has built it.
 */
package com.lorrerex.smartmattress.community.reply;

import com.lorrerex.gq.baselibrary.bean.DynamicReplyBean;

/**
 * 列表回调
 */
public interface DynamicReplyCallback {

    void resultDynamicReplyData(DynamicReplyBean dynamicReplyBean);

}
