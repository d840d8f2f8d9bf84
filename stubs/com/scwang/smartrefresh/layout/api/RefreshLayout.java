package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as the global initializer sees it.
 */
public interface RefreshLayout {

    RefreshLayout setHeaderMaxDragRate(float rate);
}
