package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content while it
 * loads more, as the global footer creator makes it.
 */
public interface RefreshFooter {
}
