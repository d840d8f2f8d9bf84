/*
 * An overlay that switches among four panels (a spinning loading indicator, a short end message, a
 * retry panel and an empty-data panel) or hides itself. Each public state method first cancels any
 * pending delayed switch, then shows one panel or none and makes the whole view visible or gone,
 * so the calls can come in any order. loadingFailTips is the only timed state: it shows its
 * message and, a second later, moves to the retry panel or hides the view. Tapping retry returns
 * to the loading state and notifies the OnLoadingClick listener.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

/**
 * 加载界面
 */

public class LoadingView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout mLl_view_loading_start;
    private LinearLayout mLl_view_loading_fail;
    private ImageView mIv_view_loading_start;
    private TextView mTv_view_loading_tips, mTv_view_loading_endtips;
    private RelativeLayout mLl_view_loading_endtips;
    private final Animation operatingAnim;
    private LinearLayout mLl_view_loading_empty;
    private Runnable mFailTipsRunnable;

    private OnLoadingClick onLoadingClick;

    public void setOnLoadingClick(OnLoadingClick onLoadingClick) {
        this.onLoadingClick = onLoadingClick;
    }

    /**
     * 几种情况
     * 1.显示转圈圈，加载数据
     * 2.显示加载完毕 数据加载失败文案
     * 3.自己逻辑处理
     *
     * @param context
     * @param attrs
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        // Starts hidden; nothing shows until a state method is called.
        this.setVisibility(View.GONE);
        mLl_view_loading_start = this.findViewById(R.id.ll_view_loading_start);
        mIv_view_loading_start = this.findViewById(R.id.iv_view_loading_start);
        mTv_view_loading_tips = this.findViewById(R.id.tv_view_loading_tips);
        mLl_view_loading_endtips = this.findViewById(R.id.ll_view_loading_endtips);
        mTv_view_loading_endtips = this.findViewById(R.id.tv_view_loading_endtips);
        mLl_view_loading_fail = this.findViewById(R.id.ll_view_loading_fail);
        mLl_view_loading_empty = this.findViewById(R.id.ll_view_loading_empty);
        // Only the retry view gets this listener, so onClick has no id check.
        this.findViewById(R.id.tv_view_loading_fail_retry).setOnClickListener(this);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // A linear interpolator keeps the spin at constant speed, with no easing within each turn.
        operatingAnim.setInterpolator(new LinearInterpolator());

    }


    /**
     * 开始加载数据
     */
    public void loadingStart() {
        cancelFailTips();
        setVisibility(VISIBLE);
        mLl_view_loading_start.setVisibility(View.VISIBLE);
        mLl_view_loading_endtips.setVisibility(View.GONE);
        mLl_view_loading_fail.setVisibility(View.GONE);
        mLl_view_loading_empty.setVisibility(View.GONE);
        // Skips restarting when the image already holds an animation, so repeated loadingStart
        // calls do not reset the spin. Every other state calls clearAnimation, which lets the next
        // start begin it again.
        if (null == mIv_view_loading_start.getAnimation()) {
            mIv_view_loading_start.startAnimation(operatingAnim);
        }
        // Resets the text on every call, so a custom text from setLodingText must be set after
        // loadingStart.
        CommonUtils.setTextViewText(mTv_view_loading_tips, "加载中");
    }


    /**
     * 显示失败提示语
     *
     * @param text
     * @param needRetry
     */
    public void loadingFailTips(final String text, final boolean needRetry) {

        // Cancelling first means a second call within the second replaces the earlier pending
        // switch instead of adding another.
        cancelFailTips();
        mIv_view_loading_start.clearAnimation();
        mLl_view_loading_start.setVisibility(View.GONE);
        mLl_view_loading_endtips.setVisibility(View.VISIBLE);
        mLl_view_loading_fail.setVisibility(View.GONE);
        mLl_view_loading_empty.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        CommonUtils.setTextViewText(mTv_view_loading_endtips, text);
        // After 1000 ms this switches to the retry panel or hides the view. The posted Runnable is
        // cancelled when another state is set within that second.
        CommonUtils.getHandler().postDelayed(
                mFailTipsRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // needRetry chooses the follow-up: true shows the retry panel, and false
                        // calls loadComple, which hides the whole view.
                        if (needRetry) {
                            loadFailRetry();
                        } else {
                            loadComple();
                        }
                    }
                }, 1000);
    }

    /**
     * 加载完成
     */
    public void loadComple() {
        cancelFailTips();
        mIv_view_loading_start.clearAnimation();
        mLl_view_loading_start.setVisibility(View.GONE);
        mLl_view_loading_endtips.setVisibility(View.GONE);
        mLl_view_loading_fail.setVisibility(View.GONE);
        mLl_view_loading_empty.setVisibility(View.GONE);
        // Hides the container as well, so the view takes no space once loading is done.
        setVisibility(View.GONE);
    }

    /**
     * 加载失败点击重试
     */
    public void loadFailRetry() {

        cancelFailTips();
        mIv_view_loading_start.clearAnimation();
        mLl_view_loading_start.setVisibility(View.GONE);
        mLl_view_loading_endtips.setVisibility(View.GONE);
        mLl_view_loading_fail.setVisibility(View.VISIBLE);
        mLl_view_loading_empty.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    /**
     * 数据为空
     */
    public void loadEmptyData() {

        cancelFailTips();
        mIv_view_loading_start.clearAnimation();
        mLl_view_loading_start.setVisibility(View.GONE);
        mLl_view_loading_endtips.setVisibility(View.GONE);
        mLl_view_loading_fail.setVisibility(View.GONE);
        mLl_view_loading_empty.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {

        // With no listener set, a tap does nothing. Otherwise the view returns to the spinner
        // before the listener starts its reload.
        if (null != onLoadingClick) {
            loadingStart();
            onLoadingClick.onLoadingRetryClick();
        }
    }

    /**
     * 设置文字
     *
     * @param lodingtext
     */
    public void setLodingText(String lodingtext) {
        // Changes only the text, not the state; the next loadingStart overwrites it.
        CommonUtils.setTextViewText(mTv_view_loading_tips, lodingtext);
    }

    private void cancelFailTips() {
        if (null != mFailTipsRunnable) {
            // Removing the Runnable from the shared handler and clearing the field stops an old
            // delayed switch from overriding a newer state.
            CommonUtils.getHandler().removeCallbacks(mFailTipsRunnable);
            mFailTipsRunnable = null;
        }
    }

    public interface OnLoadingClick {
        void onLoadingRetryClick();
    }
}
