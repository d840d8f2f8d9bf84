/*
 * Linear layout manager whose horizontal scrolling stays off until setScrollEnabled(true) and
 * whose measurement is always automatic; vertical scrolling is left to LinearLayoutManager.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomHorizLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = false;

    public CustomHorizLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomHorizLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * 设置是否可以滚动
     * 默认不可以
     * @param scrollEnabled true则可以false则不可以
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both checks must pass. The parent returns true only for horizontal orientation, so a
        // vertical manager with the flag set still returns false.
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        //设置true
        return true;
    }
}
