/*
 * Grid layout manager that never scrolls vertically and always auto-measures, so its RecyclerView
 * can be sized to its content.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false blocks vertical drag scrolling whatever the orientation.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滚动
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // 设置true
        return true;
    }
}
