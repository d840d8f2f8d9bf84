/*
 * Supplies notice messages to a NoticeMsgCallBack; getNoticeData builds a fixed in-memory list and
 * delivers it synchronously.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg;

import com.lorrerex.gq.baselibrary.bean.NoticeMsgBean;
import com.lorrerex.smartmattress.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeMsgOperate {
    private NoticeMsgCallBack noticeMsgCallBack;

    public NoticeMsgOperate(NoticeMsgCallBack noticeMsgCallBack) {
        this.noticeMsgCallBack = noticeMsgCallBack;
    }

    /**
     * Builds three beans from local icons and literal text with no I/O, then passes the new list
     * to the stored callback on the calling thread.
     */
    void getNoticeData() {
        List<NoticeMsgBean> list = new ArrayList<>();
        list.add(new NoticeMsgBean(R.mipmap.icon_notice_msg, "系统公告", "本系统将于2019年9月21日进行更新优化，您可在8:00之前正常操作", "2019-09-01"));
        list.add(new NoticeMsgBean(R.mipmap.icon_notice_msg_push, "推送消息", "睡眠质量不好、工作没精神、感到很疲惫，怎么调节呢!", "2019-09-02"));
        list.add(new NoticeMsgBean(R.mipmap.icon_notice_msg_push, "推送消息", "睡眠质量不好、工作没精神、感到很疲惫，怎么调节呢!", "2019-09-02"));
        noticeMsgCallBack.onResultMsgData(list);
    }
}
