/*
 * Activity base that wraps every subclass layout in a shared toolbar shell holding a
 * SwipeRefreshLayout and a LoadingView. setContentView inflates the shell, inflates the subclass
 * layout into the refresh layout, installs the shell and looks up the toolbar views. The setters
 * here therefore work only after BaseActivity.init has called setContentView with a non-zero
 * layout id. getLodingView returns the shell's LoadingView, so the base loading helpers drive it;
 * the left icon finishes the activity and the right icon calls the registered listener.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.LoadingView;

public abstract class BaseTitleBarActivity extends BaseActivity {
    private SwipeRefreshLayout mSrl_base_ac;
    private LoadingView mLoading_baseac;
    private ImageView mIv_toolbar_left;
    private TextView mTv_toolbar_title;
    private ImageView mIv_toolbar_right;
    private BaseTitleBarClickListener baseTitleBarClickListener;

    public void setBaseTitleBarClickListener(BaseTitleBarClickListener baseTitleBarClickListener) {
        this.baseTitleBarClickListener = baseTitleBarClickListener;
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup btvView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.ac_layout_basetoolbar, null);
        // Given a parent and no attach flag, inflate adds the subclass layout as a child of
        // srl_base_ac.
        LayoutInflater.from(this).inflate(layoutResID, btvView.findViewById(R.id.srl_base_ac));
        super.setContentView(btvView);
        // Fields are filled here, before BaseActivity.init goes on to bindViews and getLodingView.
        init(btvView);
    }


    private void init(View btvView) {
        mSrl_base_ac = btvView.findViewById(R.id.srl_base_ac);
        mLoading_baseac = btvView.findViewById(R.id.loading_baseac);
        mIv_toolbar_left = btvView.findViewById(R.id.iv_toolbar_left);
        mTv_toolbar_title = btvView.findViewById(R.id.tv_toolbar_title);
        mIv_toolbar_right = btvView.findViewById(R.id.iv_toolbar_right);

        mIv_toolbar_left.setOnClickListener(onClickListener);
        mIv_toolbar_right.setOnClickListener(onClickListener);

    }

    /**
     * Shared by both icons; any view id other than the left icon is treated as a right click.
     */
    android.view.View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_toolbar_left) {
                finish();
            } else {
                if (baseTitleBarClickListener != null) {
                    baseTitleBarClickListener.onRightClick();
                }
            }
        }
    };

    @Override
    public LoadingView getLodingView() {
        return mLoading_baseac;

    }

    /**
     * GONE removes the icon from layout; isCanRefrsh false disables pull-to-refresh on the shell.
     */
    public void setToolbarShow(boolean showLeft, boolean showRight, boolean isCanRefrsh) {

        mIv_toolbar_left.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        mIv_toolbar_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        mSrl_base_ac.setEnabled(isCanRefrsh);
    }


    public void setToobarTitle(String title) {
        CommonUtils.setTextViewText(mTv_toolbar_title, title);

    }

    public void setToolbarLeftIv(Drawable drawable) {
        mIv_toolbar_left.setImageDrawable(drawable);
    }

    public void setToolbarRightIv(Drawable drawable) {
        mIv_toolbar_right.setImageDrawable(drawable);
    }

    public SwipeRefreshLayout getRefrshView() {
        return mSrl_base_ac;
    }
}
