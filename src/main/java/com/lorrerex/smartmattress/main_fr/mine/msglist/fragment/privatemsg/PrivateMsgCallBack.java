/*
 * Receives the private message list built by PrivateMsgOperate for the fragment.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.privatemsg;

import com.lorrerex.gq.baselibrary.bean.PrivateMsgBean;

import java.util.List;

public interface PrivateMsgCallBack {
    void onResultMsgBeans(List<PrivateMsgBean> list);
}
