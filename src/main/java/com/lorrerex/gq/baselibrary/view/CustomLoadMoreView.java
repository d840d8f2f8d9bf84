/*
 * Points the adapter library's load-more footer at one layout and at the three child views it
 * switches between: one while loading, one after a failed load and one at the end of the data.
 */
package com.lorrerex.gq.baselibrary.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lorrerex.gq.baselibrary.R;

/**
 * 列表加载更多的底部: loading, failed (tap to retry) and no-more-data rows.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_loadmore;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_custom_loadmore_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.fl_custom_loadmore_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.fl_custom_loadmore_end;
    }
}
