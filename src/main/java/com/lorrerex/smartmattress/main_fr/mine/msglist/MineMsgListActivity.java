package com.lorrerex.smartmattress.main_fr.mine.msglist;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg.FragmentNoticeMsg;

/**
 * Hosts one FragmentNoticeMsg in the fr_mine_msg container under a fixed toolbar title; no tabs
 * are set up here.
 */
public class MineMsgListActivity extends BaseTitleBarActivity {

    @Override
    protected void bindViews() {
        setToobarTitle("我的消息");
        setToolbarShow(true, false, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        loadRootFragment(R.id.fr_mine_msg,new FragmentNoticeMsg());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_msg_list;
    }
}
