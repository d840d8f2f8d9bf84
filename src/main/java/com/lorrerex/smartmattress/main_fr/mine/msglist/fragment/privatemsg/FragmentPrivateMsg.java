/*
 * Shows the private message list and opens the chat screen when a row is tapped. initView binds a
 * PrivateMsgAdapter, initListener registers this fragment as its click listener, and initData has
 * PrivateMsgOperate deliver beans back through onResultMsgBeans.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.privatemsg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.PrivateMsgBean;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.msglist.chat.ChatActivity;

import java.util.List;

public class FragmentPrivateMsg extends BaseFragment implements PrivateMsgCallBack, BaseQuickAdapter.OnItemClickListener {
    private PrivateMsgAdapter privateMsgAdapter;

    @Override
    protected void initView() {
        RecyclerView rcv_private_msg_list = findView(R.id.rcv_private_msg_list);
        privateMsgAdapter = new PrivateMsgAdapter(getContext());
        privateMsgAdapter.bindToRecyclerView(rcv_private_msg_list);
    }

    @Override
    protected void initListener() {
        // Needs the adapter created in initView, so initView must have run first.
        privateMsgAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The callback arrives before this call returns, so the adapter must already be bound.
        new PrivateMsgOperate(this).getPrivateMsgData();
    }

    @Override
    public void onResultMsgBeans(List<PrivateMsgBean> list) {
        privateMsgAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        jump(ChatActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_private_msg;
    }
}
