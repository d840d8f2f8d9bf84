/*
 * Builds a fixed refresh header: a centred row with an 18dp loading icon and a grey 13sp "正在刷新..."
 * label, padded 14dp above and below. The icon starts its rotation in the constructor with a
 * linear interpolator, so it spins at a steady speed from the moment the header is built.
 */
package com.lorrerex.gq.baselibrary.view.rfheader;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头部: a spinning icon and the title "正在刷新...".
 */
public class TRefreshHeader extends LinearLayout implements RefreshHeader {

    public TRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        setPadding(0, padding, 0, padding);

        ImageView ivLoading = new ImageView(context);
        ivLoading.setImageResource(R.mipmap.icon_base_loading);
        int iconSize = (int) (18 * density);
        addView(ivLoading, new LayoutParams(iconSize, iconSize));

        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(13);
        tvTitle.setTextColor(getResources().getColor(R.color.base_text_grey));
        tvTitle.setText("正在刷新...");
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8dp start margin keeps the title apart from the icon.
        titleParams.leftMargin = (int) (8 * density);
        addView(tvTitle, titleParams);

        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // Setting the interpolator in code overrides any easing from the animation XML, so every
        // turn takes the same time.
        rotateAnim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotateAnim);
    }
}
