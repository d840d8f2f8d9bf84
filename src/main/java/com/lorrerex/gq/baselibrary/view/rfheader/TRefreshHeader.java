package com.lorrerex.gq.baselibrary.view.rfheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新头部: a spinning icon and a title, "正在刷新..." while refreshing and
 * "刷新完成" / "刷新失败" when done.
 */
public class TRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ImageView mIvLoading;
    private final TextView mTvTitle;
    private final Animation rotateAnim;

    public TRefreshHeader(Context context) {
        this(context, null);
    }

    public TRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        setPadding(0, padding, 0, padding);

        mIvLoading = new ImageView(context);
        mIvLoading.setImageResource(R.mipmap.icon_base_loading);
        int iconSize = (int) (18 * density);
        addView(mIvLoading, new LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(13);
        mTvTitle.setTextColor(getResources().getColor(R.color.base_text_grey));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = (int) (8 * density);
        addView(mTvTitle, titleParams);

        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        rotateAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mIvLoading.setVisibility(VISIBLE);
        mIvLoading.startAnimation(rotateAnim);
        mTvTitle.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(GONE);
        mTvTitle.setText(success ? "刷新完成" : "刷新失败");
        // The result stays on screen this many milliseconds before the header goes away.
        return 500;
    }
}
