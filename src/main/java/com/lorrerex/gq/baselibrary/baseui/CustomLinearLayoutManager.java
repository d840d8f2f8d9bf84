package com.lorrerex.gq.baselibrary.baseui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * For lists inside a scrolling page: the list does not scroll vertically itself and measures to
 * its full content, like CustomGridLayoutManager.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        //禁止纵向滚动
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
