package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view shown above the content while it
 * refreshes, as the global header creator makes it.
 */
public interface RefreshHeader {
}
