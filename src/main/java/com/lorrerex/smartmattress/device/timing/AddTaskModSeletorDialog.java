/*
 * Shows a dialog with two swipeable pages of timing modes, each a TimingModFragment, under a
 * MagicIndicator tab strip. Both fragments get this dialog as their child-click listener, so a
 * click on an item's child view in either list comes back to onItemChildClick. That method reads
 * the clicked ModListBean.DataBean, hands it to the listener set through
 * setAddtaskModSlectorListener, if there is one, and closes the dialog.
 */
package com.lorrerex.smartmattress.device.timing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.baseui.CommonViewPagerFragmentAdapter;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.timing.modselect.TimingModFragment;
import com.lorrerex.smartmattress.device.timing.modselect.TimingModNavigatorAdapter;
import com.lorrerex.smartmattress.device.timing.modselect.TimingModType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AddTaskModSeletorDialog extends CommonHeathyDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Optional receiver of the chosen mode; when it is null, a click only dismisses the dialog.
     */
    private AddtaskModSlectorListener addtaskModSlectorListener;

    public AddTaskModSeletorDialog() {
    }

    public void setAddtaskModSlectorListener(AddtaskModSlectorListener addtaskModSlectorListener) {
        this.addtaskModSlectorListener = addtaskModSlectorListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so that only the inflated layout's own
        // background shows, not the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_add_run_selector_mod, container);
    }

    private MagicIndicator mDialog_timingmod_magic_indicator;
    private ViewPager mDialog_timingmod_viewpager;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog_timingmod_magic_indicator = view.findViewById(R.id.dialog_timingmod_magic_indicator);
        mDialog_timingmod_viewpager = view.findViewById(R.id.dialog_timingmod_viewpager);
        initView();
    }

    private void initView(){
        // The navigator adapter gets the same ViewPager that the pages are attached to, so tabs
        // and pages work on one pager.
        TimingModNavigatorAdapter timingModNavigatorAdapter = new TimingModNavigatorAdapter(mDialog_timingmod_viewpager);
        List<BaseFragment> timingModFragments = new ArrayList<>();
        // Page 0 is the preset list and page 1 the custom list, and this dialog is passed to each
        // as its click listener.
        timingModFragments.add(new TimingModFragment(TimingModType.PRESET_TYPE,this));
        timingModFragments.add(new TimingModFragment(TimingModType.CUNSTOM_TYPE,this));
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager(), timingModFragments);
        mDialog_timingmod_viewpager.setAdapter(commonViewPagerFragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(timingModNavigatorAdapter);
        mDialog_timingmod_magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the divider only between tab titles; the anonymous
        // ColorDrawable reports a 90dp intrinsic width, so each gap between titles is 90dp wide.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(BaseApplication.getApplication(), 90);
            }
        });
        // Binding after the pager adapter and the navigator are both set lets the indicator follow
        // the pager's scrolls and page changes.
        ViewPagerHelper.bind(mDialog_timingmod_magic_indicator, mDialog_timingmod_viewpager);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(addtaskModSlectorListener!=null){
            // The item comes from the adapter of the list that was clicked, so position indexes
            // that list's data, and the cast expects ModListBean.DataBean entries.
            addtaskModSlectorListener.onSelected((ModListBean.DataBean) adapter.getData().get(position));
        }
        dismiss();
    }

    /**
     * Implemented by whoever opens the dialog, to receive the mode picked on either page.
     */
    interface AddtaskModSlectorListener {
        public void onSelected(ModListBean.DataBean dataBean);
    }
}
