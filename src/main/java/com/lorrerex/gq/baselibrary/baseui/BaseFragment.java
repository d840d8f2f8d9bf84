/*
 * Base fragment that follows BaseActivity's template. onCreateView inflates the layout from
 * getContentView and keeps it, and onActivityCreated then adds the toolbar margin and runs
 * initView, the loading view lookup, initListener and initData in that order. By default the
 * loading view is borrowed from the host activity, so the loading helpers drive the activity's
 * LoadingView unless a subclass overrides getLodingView. The jump helpers start activities with
 * the host activity as context.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.view.CustomLoadMoreView;
import com.lorrerex.gq.baselibrary.view.LoadingView;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    /**
     * 分页加载默认第一页
     */
    public static final int PAGE_START = 1;
    private LoadingView lodingView;
    /**
     * The root returned from onCreateView; getView and findView both read it.
     */
    private View mView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getContentView(), container, false);
        return mView;
    }

    /**
     * Returns the stored root rather than the framework's own view reference.
     */
    @Override
    public View getView() {

        return mView;
    }

    private void init(Bundle savedInstanceState) {

        // Same toolbar offset as in BaseActivity, applied to this fragment's own layout.
        if (findView(R.id.rl_toolbar) != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(findView(R.id.rl_toolbar));
        }
        initView();
        lodingView = getLodingView();
        initListener();
        initData();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();


    /**
     * Valid only after onCreateView has set mView; before that getView returns null.
     */
    protected <T extends View> T findView(int layout) {
        return getView().findViewById(layout);
    }


    /**
     * The host must be a BaseActivity or the cast throws ClassCastException; returns null while
     * detached.
     */
    protected LoadingView getLodingView() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return null;
        return activity.getLodingView();
    }


    /**
     * When isFinish is true the host activity is finished after the new activity has been started.
     */
    public void jump(Class<?> activityClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }

    }

    /**
     * Started through the fragment, so the result is delivered to this fragment's
     * onActivityResult.
     */
    public void jump(Class<?> activityClass, Bundle bundle, boolean isFinish, int reQcode) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, reQcode);
        if (isFinish) {
            getActivity().finish();
        }

    }

    protected void jump(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    protected void jump(Class<?> activityClass, int reQcode) {
        startActivityForResult(new Intent(getActivity(), activityClass), reQcode);
    }

    public void jump(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void showLoding() {
        if (lodingView != null) {
            lodingView.loadingStart();
        }
    }


    /**
     * 加载完成
     */
    public void loadComple() {
        if (lodingView != null) {
            lodingView.loadComple();
        }
    }

    /**
     * 加载空数据
     */
    public void loadEmpty() {
        if (lodingView != null) {
            lodingView.loadEmptyData();
        }
    }

    public void loadFilaTips(String msg, boolean retry) {
        if (lodingView != null) {
            lodingView.loadingFailTips(msg, retry);
        }
    }


    protected void setRecEmptyView(BaseQuickAdapter adapter) {
        adapter.setEmptyView(View.inflate(getContext(), R.layout.view_recy_emtyview, null));
    }

    protected void setRecLoadView(BaseQuickAdapter adapter) {
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }
}
