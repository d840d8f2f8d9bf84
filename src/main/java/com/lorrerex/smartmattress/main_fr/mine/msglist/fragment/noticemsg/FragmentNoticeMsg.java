/*
 * Shows the notice message list: initView binds a NoticeMsgAdapter to the recycler view, initData
 * asks NoticeMsgOperate for items, and the result comes back through onResultMsgData, which
 * replaces the adapter's data.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.NoticeMsgBean;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class FragmentNoticeMsg extends BaseFragment implements NoticeMsgCallBack {
    private NoticeMsgAdapter noticeMsgAdapter;

    @Override
    protected void initView() {
        RecyclerView rcv_notice_msg_list = findView(R.id.rcv_notice_msg_list);
        noticeMsgAdapter = new NoticeMsgAdapter();
        noticeMsgAdapter.bindToRecyclerView(rcv_notice_msg_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The operate object calls back before this returns, so the adapter created in initView
        // must already exist here.
        new NoticeMsgOperate(this).getNoticeData();
    }

    @Override
    public void onResultMsgData(List<NoticeMsgBean> list) {
        noticeMsgAdapter.setNewData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_notice_msg;
    }
}
