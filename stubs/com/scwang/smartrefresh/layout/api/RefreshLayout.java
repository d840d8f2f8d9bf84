package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its header, footer, global
 * initializer and listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Shows the header and calls the refresh listener; false when a refresh or load is running.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    /**
     * Shows the footer and calls the load-more listener; false when a refresh or load is running.
     */
    boolean autoLoadMore();

    RefreshLayout finishLoadMore();
}
