/*
 * Opens a fixed store web page inside the screen using AgentWeb, filling the frame layout and
 * showing its default progress bar while pages load.
 */
package com.lorrerex.smartmattress.main_fr.mine.device;

import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;

public class ShopActivity extends BaseTitleBarActivity {

    private FrameLayout fr_shop_view;


    @Override
    public LoadingView getLodingView() {
        return null;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("设备商城");
        setToolbarShow(true, false, false);
        fr_shop_view = findViewById(R.id.fr_shop_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Needs fr_shop_view to be bound already.
        AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(fr_shop_view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go("https://shop.m.jd.com/?shopId=10237627");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop;
    }
}
