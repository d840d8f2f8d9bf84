/*
 * Supplies MagicIndicator with two tab titles and a white underline for the message ViewPager.
 * getCount sizes the tab row from titleName, and getTitleView builds a bold title for each index
 * and tags it with that index. One shared click listener reads the tag back to pick the page. The
 * title order has to match the fragment order in MineMsgListActivity, or tapping a title would
 * open the other page.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.smartmattress.login.fragment.LoginPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NavigatorAdapter extends CommonNavigatorAdapter {
    private String[] titleName={"私信消息","公告消息"};
    private final ViewPager mView_pager;

    public NavigatorAdapter(ViewPager mViewpager) {
        this.mView_pager = mViewpager;
    }

    @Override
    public int getCount() {
        return titleName == null ? 0 : titleName.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        LoginPagerTitleView titleView=new LoginPagerTitleView(context);
        titleView.setmSelectedSize(16);
        titleView.setmNormalSize(14);
        // Index 0 starts at the selected size because the pager opens on page 0; every other title
        // starts at the normal size of 14.
        titleView.setTextSize(index==0?16:14);
        titleView.setText(titleName[index]);
        titleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        // An alpha of 0x66 is 102 out of 255, so unselected titles are white at about 40% opacity.
        titleView.setNormalColor(Color.parseColor("#66FFFFFF"));
        // The tag holds the index as an Integer, and onClickListener unboxes it to choose the
        // page.
        titleView.setTag(index);
        titleView.setOnClickListener(onClickListener);
        titleView.getPaint().setFakeBoldText(true);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#FFFFFF"));
        // Unlike the line width set below, the radius, height and offset values pass through no dp
        // conversion.
        indicator.setRoundRadius(2.0f);
        indicator.setLineHeight(6.0f);// 下划线的高度
        indicator.setYOffset(30.0f);// 下划线距离下方的距离
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);// EXACTLY精确值，一个确定的值，下划线的宽度
        // 下划线的宽度
        indicator.setLineWidth(UIUtil.dip2px(BaseApplication.getApplication(), 20));
        return indicator;
    }

    /**
     * One listener instance serves every title and tells them apart only by the view's tag; for
     * example, tapping the second title gives tag 1 and shows the notice page.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mView_pager.setCurrentItem((int) v.getTag());
        }
    };
}
