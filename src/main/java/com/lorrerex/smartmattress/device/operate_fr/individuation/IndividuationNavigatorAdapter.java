/*
 * Supplies the MagicIndicator navigator with three text titles and a line indicator for the
 * individuation pager. Each title's tag holds its index, so a click sets the ViewPager to that
 * page.
 */
package com.lorrerex.smartmattress.device.operate_fr.individuation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.smartmattress.login.fragment.LoginPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IndividuationNavigatorAdapter extends CommonNavigatorAdapter {
    private final ViewPager mViewPager;
    private String[] titleName = {"模式", "灯光", "震动"};

    public IndividuationNavigatorAdapter(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Returns 3, one per title; the pager needs a page for each.
        return titleName == null ? 0 : titleName.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        LoginPagerTitleView titleView = new LoginPagerTitleView(context);
        titleView.setmSelectedSize(16);
        titleView.setmNormalSize(14);
        // Page 0 is current at start, so only index 0 begins at the selected size of 16; the other
        // titles begin at the normal size of 14.
        titleView.setTextSize(index == 0 ? 16 : 14);
        titleView.setText(titleName[index]);
        titleView.setSelectedColor(Color.parseColor("#ffffff"));
        // #66ffffff is white with alpha 0x66, about 40% opacity, for unselected titles.
        titleView.setNormalColor(Color.parseColor("#66ffffff"));
        titleView.setTag(index);
        titleView.setOnClickListener(onClickListener);
        return titleView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem((Integer) v.getTag());
        }
    };

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#ffffff"));
        indicator.setRoundRadius(2f);
        indicator.setLineHeight(4f);
        // MODE_WRAP_CONTENT sizes the underline to the title's content width rather than the full
        // tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }
}
