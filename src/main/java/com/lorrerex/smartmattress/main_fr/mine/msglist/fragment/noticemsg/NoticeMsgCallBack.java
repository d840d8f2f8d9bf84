/*
 * Receives the notice list that NoticeMsgOperate builds for the fragment.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg;

import com.lorrerex.gq.baselibrary.bean.NoticeMsgBean;

import java.util.List;

public interface NoticeMsgCallBack {
    void onResultMsgData(List<NoticeMsgBean> list);
}
