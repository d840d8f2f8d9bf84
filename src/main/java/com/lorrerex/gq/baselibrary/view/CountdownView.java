package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮: a tap starts a 60 s countdown in the text, during which the button is
 * disabled; then the layout's text comes back.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /**
     * 倒计时秒数
     */
    private static final int TOTAL_SECOND = 60;

    private int currentSecond;
    private CharSequence recordText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The countdown starts before the click listener runs, so the listener can still call
        // resetState when the number is rejected.
        startCountdown();
        return super.performClick();
    }

    private void startCountdown() {
        recordText = getText();
        setEnabled(false);
        currentSecond = TOTAL_SECOND;
        run();
    }

    /**
     * 结束倒计时，恢复原来的文字并可再次点击
     */
    public void resetState() {
        removeCallbacks(this);
        currentSecond = 0;
        if (recordText != null) {
            setText(recordText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (currentSecond == 0) {
            resetState();
            return;
        }
        setText(currentSecond + "秒");
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
