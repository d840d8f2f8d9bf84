package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a vertical layout that holds one
 * content view between a header and a footer made by the global creators (the global initializer
 * runs first). The header and footer stay hidden until autoRefresh / autoLoadMore shows them and
 * calls the listener; finishRefresh / finishLoadMore hide them again after the delay that their
 * onFinish returns. There is no pull gesture.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private float mHeaderMaxDragRate = 2.5f;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private int mState = IDLE;
    private Runnable mPendingHide;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
            addRefreshView(mRefreshHeader.getView(), 0);
        }
        if (sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(context, this);
            addRefreshView(mRefreshFooter.getView(), -1);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private void addRefreshView(View view, int index) {
        view.setVisibility(GONE);
        super.addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Views added from XML or by code are the content: they go before the footer and take the
     * height that the header and footer leave.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (index < 0 && mRefreshFooter != null) {
            index = indexOfChild(mRefreshFooter.getView());
        }
        LayoutParams lp = checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);
        lp.height = 0;
        lp.weight = 1;
        super.addView(child, index, lp);
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != IDLE) {
            return false;
        }
        mState = REFRESHING;
        show(mRefreshHeader, mHeaderMaxDragRate);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            hide(mRefreshHeader);
        }
        return this;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != IDLE) {
            return false;
        }
        mState = LOADING;
        show(mRefreshFooter, 1f);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            hide(mRefreshFooter);
        }
        return this;
    }

    /**
     * A layout without a header (or footer) still runs its listener; there is just nothing to show.
     */
    private void show(RefreshInternal internal, float maxDragRate) {
        if (mPendingHide != null) {
            removeCallbacks(mPendingHide);
            mPendingHide.run();
        }
        if (internal == null) {
            return;
        }
        View view = internal.getView();
        view.setVisibility(VISIBLE);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        internal.onStartAnimator(this, height, (int) (height * maxDragRate));
    }

    private void hide(final RefreshInternal internal) {
        if (internal == null) {
            return;
        }
        int delay = internal.onFinish(this, true);
        mPendingHide = new Runnable() {
            @Override
            public void run() {
                mPendingHide = null;
                internal.getView().setVisibility(GONE);
            }
        };
        postDelayed(mPendingHide, delay);
    }
}
