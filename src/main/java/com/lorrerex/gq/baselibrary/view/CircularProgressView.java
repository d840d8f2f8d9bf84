/*
 * Draws a full track circle, then an accent arc from twelve o'clock whose sweep is progress out of
 * 100 of a full turn. setProgress animates the shown value from wherever it is now to the new
 * percent and repaints on every frame. The running animation is cancelled on detach, so it stops
 * updating the view.
 */
package com.lorrerex.gq.baselibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorrerex.gq.baselibrary.R;

/**
 * 圆环进度条: a grey ring with a coloured arc from the top, clockwise, for a percentage.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private ValueAnimator animator;

    /**
     * 当前显示的进度 0..100
     */
    private float progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 6dp converted to pixels, e.g. 18 px at density 3; onDraw insets the
        // ring by half of this width.
        float strokeWidth = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(getResources().getColor(R.color.base_progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * 设置进度
     *
     * @param percent    0..100
     * @param animMillis 从当前进度走到新进度的时长
     */
    public void setProgress(int percent, long animMillis) {
        // Cancelling first makes the new animation start from the value the old one had reached,
        // e.g. calling with 80 while an animation from 0 to 50 is at 30 animates 30 to 80.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, percent);
        animator.setDuration(animMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The field holds the displayed value, not the target, which is why the next
                // setProgress starts from it.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is the largest circle that fits, inset by half the stroke so it is not clipped.
        float half = progressPaint.getStrokeWidth() / 2;
        // size is the smaller padded side and the other side is centred, e.g. a 200x100 view
        // without padding gives a 100 square starting at x 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(ringRect, trackPaint);
        // A start angle of -90 is the top, and a positive sweep runs clockwise, e.g. progress 25
        // gives a 90 degree arc ending at three o'clock.
        canvas.drawArc(ringRect, -90, 360 * progress / 100, false, progressPaint);
    }
}
