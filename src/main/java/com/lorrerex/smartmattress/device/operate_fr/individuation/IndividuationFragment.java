/*
 * Builds the individuation tab: a ViewPager holds CustomModFragment, CustomLightFragment and
 * CustomShakeFragment under the child fragment manager, and a MagicIndicator title bar is driven
 * by IndividuationNavigatorAdapter. initView must run before initData, since initViewPager uses
 * both views found there. ViewPagerHelper links the indicator to the pager, and title clicks move
 * the pager through the adapter.
 */
package com.lorrerex.smartmattress.device.operate_fr.individuation;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.baseui.CommonViewPagerFragmentAdapter;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.customcontent.lightfr.CustomLightFragment;
import com.lorrerex.smartmattress.device.customcontent.modfr.CustomModFragment;
import com.lorrerex.smartmattress.device.customcontent.shakefr.CustomShakeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class IndividuationFragment extends BaseFragment {
    private MagicIndicator mFr_indiviuation_magic_indicator;
    private ViewPager mFr_indiviuation_viewpager;


    @Override
    protected void initView() {
        mFr_indiviuation_magic_indicator = findView(R.id.fr_indiviuation_magic_indicator);
        mFr_indiviuation_viewpager = findView(R.id.fr_indiviuation_viewpager);
    }


    @Override
    protected void initData() {
        initViewPager();
    }

    private void initViewPager() {
        IndividuationNavigatorAdapter adapter = new IndividuationNavigatorAdapter(mFr_indiviuation_viewpager);
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Order matters: positions 0, 1 and 2 here pair with the adapter's titles at the same
        // indices.
        fragmentList.add(new CustomModFragment());
        fragmentList.add(new CustomLightFragment());
        fragmentList.add(new CustomShakeFragment());
        // These pages belong to this fragment's child manager, not the activity's manager, whose
        // fragment list OperateDeviceActivity indexes by position.
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        mFr_indiviuation_viewpager.setAdapter(commonViewPagerFragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(adapter);
        mFr_indiviuation_magic_indicator.setNavigator(commonNavigator);
        //两个title之间的分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable is transparent, so this divider only adds a gap between titles.
        // Its width comes from getIntrinsicWidth, which converts 90dp to pixels using the
        // application context.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(BaseApplication.getApplication(), 90);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(mFr_indiviuation_magic_indicator, mFr_indiviuation_viewpager);

    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_individuation_fr;
    }
}
