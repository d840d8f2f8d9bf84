/*
 * Supplies private messages to a PrivateMsgCallBack without any I/O.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.privatemsg;

import com.lorrerex.gq.baselibrary.bean.PrivateMsgBean;

import java.util.ArrayList;
import java.util.List;

public class PrivateMsgOperate {
    private PrivateMsgCallBack privateMsgCallBack;

    public PrivateMsgOperate(PrivateMsgCallBack privateMsgCallBack) {
        this.privateMsgCallBack = privateMsgCallBack;
    }

    /**
     * Builds a one-item list from literal constructor values and passes it synchronously to the
     * stored callback on the calling thread.
     */
    void getPrivateMsgData() {
        List<PrivateMsgBean> list = new ArrayList<>();
        list.add(new PrivateMsgBean("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3830434471,2618073149&fm=26&gp=0.jpg", "王小雨", "最近有个很好看的电影，不知道你看过没，叫那个啥来着我也忘了哈哈哈", "15:36", "100"));
        privateMsgCallBack.onResultMsgBeans(list);
    }
}
