package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator: the adapter's titles in a horizontal row (in a
 * horizontal scroll view) with the adapter's indicator drawn over them. The selected page's title
 * gets onSelected, the others onDeselected; while the pager scrolls, the indicator follows.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout row = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        row.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the titles and the indicator from the adapter; set once, before the navigator is shown.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Titles and the indicator are built here, once per call: a second call appends another
        // set of titles, whereas the library's navigator watches the adapter for data changes and
        // rebuilds.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        // A null indicator from the adapter fails here, while the library skips an indicator that
        // is not a View.
        mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dispatchSelection();
    }

    /**
     * The row that holds the title views.
     */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            // Each title must be measurable here or the cast throws, while the library uses a
            // plain title's own left and right as its content bounds.
            IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) title;
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mRight = title.getRight();
            data.mContentLeft = measurable.getContentLeft();
            data.mContentRight = measurable.getContentRight();
            mPositionDataList.add(data);
        }
        mIndicator.onPositionDataProvide(mPositionDataList);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /**
     * Tells each title whether it is the current one.
     */
    private void dispatchSelection() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == mCurrentIndex) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows here, while the library's navigator also scrolls the row to
        // keep the current title in view.
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        dispatchSelection();
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mIndicator.onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        // once the pager rests, the titles and the indicator settle on the current page
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            dispatchSelection();
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
    }
}
