package com.lorrerex.smartmattress.login.fragment;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that grows to mSelectedSize (sp) when its page is selected and goes back to
 * mNormalSize when it is not; the colours switch as in SimplePagerTitleView.
 */
public class LoginPagerTitleView extends SimplePagerTitleView {
    private int mSelectedSize;
    private int mNormalSize;

    public LoginPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(mSelectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(mNormalSize);
    }

    public void setmSelectedSize(int mSelectedSize) {
        this.mSelectedSize = mSelectedSize;
    }

    public void setmNormalSize(int mNormalSize) {
        this.mNormalSize = mNormalSize;
    }
}
