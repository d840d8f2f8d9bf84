package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshInternal: what a header or a footer shows for
 * RefreshLayout. The layout adds getView() to itself, calls onStartAnimator when a refresh (or a
 * load) starts, and onFinish when it ends; onFinish returns how many milliseconds the finished
 * state stays on screen before the view is hidden.
 */
public interface RefreshInternal {

    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);
}
