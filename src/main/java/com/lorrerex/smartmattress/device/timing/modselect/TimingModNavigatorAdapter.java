/*
 * Supplies the two tab titles and the underline indicator for a MagicIndicator navigator tied to a
 * ViewPager. Each title view stores its position as a tag, and one shared click listener reads
 * that tag to switch the pager page.
 */
package com.lorrerex.smartmattress.device.timing.modselect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.smartmattress.login.fragment.LoginPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TimingModNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Order matters: positions 0 and 1 here are the page positions passed to setCurrentItem, and
     * getCount returns two.
     */
    private String[] titleName = {"预置模式", "我的定制"};

    private final ViewPager mViewPager;

    public TimingModNavigatorAdapter(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titleName == null ? 0 : titleName.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        LoginPagerTitleView titleView = new LoginPagerTitleView(context);
        titleView.setmSelectedSize(16);
        titleView.setmNormalSize(14);
        // Index 0 starts at the selected size of 16 and the others at 14, matching the sizes set
        // just above.
        titleView.setTextSize(index == 0 ? 16 : 14);
        titleView.setText(titleName[index]);
        titleView.setSelectedColor(Color.parseColor("#ffffff"));
        titleView.setNormalColor(Color.parseColor("#66ffffff"));
        // The tag is the boxed index that onClickListener casts back to int.
        titleView.setTag(index);
        titleView.setOnClickListener(onClickListener);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#ffffff"));
        indicator.setRoundRadius(2);
        indicator.setLineHeight(4);
        // MODE_WRAP_CONTENT sizes the underline to the title's content width rather than the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem((int) v.getTag());
        }
    };

}
