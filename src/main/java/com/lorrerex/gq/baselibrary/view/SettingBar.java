/*
 * Builds a settings row in code: a dark 15sp label pinned to the start and a grey 14sp value
 * pinned to the end, both centred vertically inside 15dp padding. The first texts come from the
 * layout's styled attributes. The getters and setters read and write the two TextViews directly.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.R;

/**
 * 设置条: one row with a text on the left and a text on the right.
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp in pixels, truncated, e.g. density 2 gives 30 on every side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mLeftView = new TextView(context);
        mLeftView.setTextColor(getResources().getColor(R.color.base_text_dark));
        mLeftView.setTextSize(15);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mRightView = new TextView(context);
        mRightView.setTextColor(getResources().getColor(R.color.base_text_grey));
        mRightView.setTextSize(14);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // Static texts from the layout (bar_leftText / bar_rightText)
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // getText returns null for an attribute the layout leaves out, so that side starts empty.
        mLeftView.setText(typedArray.getText(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(typedArray.getText(R.styleable.SettingBar_bar_rightText));
        // Recycled once both texts are read; the TypedArray must not be touched after this.
        typedArray.recycle();
    }

    public void setLeftText(CharSequence text) {
        mLeftView.setText(text);
    }

    public CharSequence getLeftText() {
        return mLeftView.getText();
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
