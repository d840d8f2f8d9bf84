/*
 * Hosts a two-page message screen: initData fills a ViewPager with a private-message fragment and
 * a notice fragment, then builds a CommonNavigator from NavigatorAdapter and attaches it to the
 * MagicIndicator. Tapping a tab moves the pager through NavigatorAdapter's click listener, and
 * ViewPagerHelper.bind feeds the pager's scrolling and selection back to the indicator, so the two
 * stay in step. initData depends on the two views found in bindViews being non-null.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.CommonViewPagerFragmentAdapter;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.noticemsg.FragmentNoticeMsg;
import com.lorrerex.smartmattress.main_fr.mine.msglist.fragment.privatemsg.FragmentPrivateMsg;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Two pages under a fixed toolbar title, private messages and notices, switched by the
 * NavigatorAdapter tabs or by swiping.
 */
public class MineMsgListActivity extends BaseTitleBarActivity {

    private ViewPager mVp_mine_msg;
    private MagicIndicator mIndicator_mine_msg;

    @Override
    protected void bindViews() {
        setToobarTitle("我的消息");
        setToolbarShow(true, false, false);
        mVp_mine_msg = findViewById(R.id.vp_mine_msg);
        mIndicator_mine_msg = findViewById(R.id.indicator_mine_msg);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Page order follows NavigatorAdapter's titles: 私信消息, 公告消息.
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        baseFragmentList.add(new FragmentPrivateMsg());
        baseFragmentList.add(new FragmentNoticeMsg());
        mVp_mine_msg.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), baseFragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adapter keeps this same ViewPager so that a tap on a title can call setCurrentItem
        // on it.
        commonNavigator.setAdapter(new NavigatorAdapter(mVp_mine_msg));
        mIndicator_mine_msg.setNavigator(commonNavigator);
        // Without this binding, swiping would still change pages, but the highlighted title and
        // the underline would not follow.
        ViewPagerHelper.bind(mIndicator_mine_msg, mVp_mine_msg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_msg_list;
    }
}
