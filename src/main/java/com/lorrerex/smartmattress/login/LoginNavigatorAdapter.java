/*
 * Supplies the login screen's tab strip: two fixed titles plus an underline indicator. getCount
 * comes from the titles array, and each title is a LoginPagerTitleView with selected and normal
 * sizes and colors. All titles share one click listener, which reads the index stored in the
 * view's tag and moves the pager to that page. The indicator is a rounded line sized to the title
 * text.
 */
package com.lorrerex.smartmattress.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.login.fragment.LoginPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LoginNavigatorAdapter extends CommonNavigatorAdapter {
    private ViewPager mFr_view_pager;
    /**
     * Titles are in page order, with index 0 for login and 1 for register, and their count sets
     * the number of tabs.
     */
    private String[] titleName = new String[]{"登录", " 注册 "};


    public LoginNavigatorAdapter(ViewPager mFr_view_pager) {
        this.mFr_view_pager = mFr_view_pager;
    }

    @Override
    public int getCount() {
        return titleName == null ? 0 : titleName.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        LoginPagerTitleView titleView = new LoginPagerTitleView(context);
        titleView.setmSelectedSize(24);
        titleView.setmNormalSize(17);
        // Only the starting size is set here, with 24 for index 0, because the pager opens on page
        // 0. The selected and normal sizes above describe later states.
        titleView.setTextSize(index == 0 ? 24 : 17);
        titleView.setText(titleName[index]);
        titleView.setSelectedColor(CommonUtils.getResColor(context, R.color.color_31a7d3));
        titleView.setNormalColor(CommonUtils.getResColor(context, R.color.color_6631a7d3));
        // The tag holds the index as an Integer, which lets one shared listener tell the titles
        // apart.
        titleView.setTag(index);
        titleView.setOnClickListener(onClickListener);
        /*加粗代码*/
        titleView.getPaint().setFakeBoldText(true);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#31a7d3"));
        indicator.setRoundRadius(2);
        indicator.setLineHeight(6);
        // 设置线的宽度与字等宽
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is always the Integer set in getTitleView. It unboxes straight into the page
            // index, so a title at index 1 selects page 1.
            Integer tag = (Integer) v.getTag();
            mFr_view_pager.setCurrentItem(tag);
        }
    };
}
