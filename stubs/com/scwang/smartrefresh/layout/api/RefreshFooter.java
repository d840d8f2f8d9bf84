package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content while it
 * loads more (methods in RefreshInternal).
 */
public interface RefreshFooter extends RefreshInternal {
}
