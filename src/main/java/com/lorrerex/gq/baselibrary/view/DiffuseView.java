/*
 * Draws an animated ripple: a filled core circle of mCoreColor, with an optional centred bitmap,
 * surrounded by expanding, fading rings of mColor. The paired mAlphas/mWidths lists hold one entry
 * per ring. Every onDraw both paints the rings and advances them, then requests another frame
 * while mIsDiffuse is set, so the animation is a redraw loop rather than an Animator. The
 * overridden invalidate drops redraws while the window lacks focus, and regaining focus restarts
 * the loop. start begins the loop; stop resets the lists to one fresh ring and draws a still
 * frame.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrerex.gq.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画 涟漪圆
 */
public class DiffuseView extends View {

    /**
     * 涟漪圆画笔
     */
    private Paint mPaint;

    /**
     * 涟漪圆颜色
     */
    private int mColor = this.getResources().getColor(R.color.colorAccent);

    /**
     * 中心圆颜色
     */
    private int mCoreColor = this.getResources().getColor(R.color.colorPrimary);

    /**
     * 中心圆半径
     */
    private float mCoreRadius = 150;

    /**
     * 涟漪圆间隔
     */
    private int mDiffuseWidth = 3;

    /**
     * 涟漪宽度上限
     */
    private Integer mMaxWidth = 255;

    /**
     * 涟漪圆速度
     */
    private int mDiffuseSpeed = 5;

    /**
     * 涟漪圆透明度数组
     */
    private List<Integer> mAlphas = new ArrayList<>();

    /**
     * 涟漪圆宽度数组
     */
    private List<Integer> mWidths = new ArrayList<>();

    /**
     * 中心圆图片
     */
    private Bitmap mBitmap;

    /**
     * 是否开始动画
     */
    private boolean mIsDiffuse = false;

    public DiffuseView(@NonNull Context context) {
        this(context, null);
    }

    public DiffuseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DiffuseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs before the attributes are read, so the first ring exists even when the XML
        // sets none of them. Each attribute below falls back to the field's current default.
        init();
        /* 获取属性值 */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiffuseView, defStyleAttr, 0);
        mColor = typedArray.getColor(R.styleable.DiffuseView_diffuse_color, mColor);
        mCoreColor = typedArray.getColor(R.styleable.DiffuseView_diffuse_coreColor, mCoreColor);
        // coreRadius is read as a float attribute, while width, maxWidth and speed are read as
        // integers.
        mCoreRadius = typedArray.getFloat(R.styleable.DiffuseView_diffuse_coreRadius, mCoreRadius);
        mDiffuseWidth = typedArray.getInt(R.styleable.DiffuseView_diffuse_width, mDiffuseWidth);
        mMaxWidth = typedArray.getInt(R.styleable.DiffuseView_diffuse_maxWidth, mMaxWidth);
        mDiffuseSpeed = typedArray.getInt(R.styleable.DiffuseView_diffuse_speed, mDiffuseSpeed);

        /* 获取背景图资源 */
        int resourceId = typedArray.getResourceId(R.styleable.DiffuseView_diffuse_coreImage, -1);
        // -1 is the "not set" default given to getResourceId. With no coreImage attribute, mBitmap
        // stays null and only the core circle is drawn.
        if (resourceId != -1) {
            mBitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        }
        typedArray.recycle();
    }

    private void init() {
        /* 画笔 */
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        /* 涟漪圆动画队列 */
        mAlphas.add(255);
        // onDraw always reads the last entry of mWidths, so both lists must start with one ring
        // (alpha 255, width 0) and keep the same length.
        mWidths.add(0);
    }

    /**
     * Every redraw request passes through here, including the one onDraw makes for itself, so the
     * ripple loop pauses while the window is unfocused.
     */
    @Override
    public void invalidate() {
        /* 窗口获得焦点时 才重绘 */
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restarts the loop that paused while focus was lost; onDraw only continues it if
        // mIsDiffuse is set.
        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        /* 设置画笔颜色 */
        mPaint.setColor(mColor);
        // Each ring is drawn at radius mCoreRadius + width with its own alpha. The rings are drawn
        // before the core circle, so the core covers their inner part.
        for (int index = 0; index < mAlphas.size(); index++) {
            Integer alpha = mAlphas.get(index);
            mPaint.setAlpha(alpha);
            Integer width = mWidths.get(index);

            /* 绘制涟漪圆 */
            canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, mCoreRadius + width, mPaint);
            /* 绘制完修改 圆透明度、圆宽度 */
            if (alpha > 0 && width < mMaxWidth) {
                /* 减小透明度 最小为1 */
                mAlphas.set(index, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                /* 增加半径值 */
                mWidths.set(index, width + mDiffuseSpeed);
            }
        }
        /* 最后一个圆的宽度达到间隔时 添加一个新的圆 */
        if (mWidths.get(mWidths.size() - 1) >= mMaxWidth / mDiffuseWidth) {
            mAlphas.add(255);
            mWidths.add(0);
        }
        /* 超过十个 去掉一个元素 优化性能 */
        if (mWidths.size() >= 10) {
            mWidths.remove(0);
            mAlphas.remove(0);
        }

        // Alpha was left at the last ring's value, so it is reset to full before painting the core
        // and bitmap.
        mPaint.setAlpha(255);
        mPaint.setColor(mCoreColor);
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, mCoreRadius, mPaint);
        if (mBitmap != null) {
            // Centres the unscaled bitmap using integer halves of both sizes, so an image larger
            // than the core circle extends past it.
            canvas.drawBitmap(mBitmap, this.getWidth() / 2 - mBitmap.getWidth() / 2, this.getHeight() / 2 - mBitmap.getHeight() / 2, mPaint);
        }

        /* 重绘 */
        if (mIsDiffuse) {
            // Requesting the next frame from inside onDraw keeps the animation going; once
            // mIsDiffuse is false, the current frame is the last.
            invalidate();
        }
    }

    /*******************************************************************
     *                          公共方法
     ******************************************************************/

    /**
     * 开始涟漪圆动画
     */
    public void start() {
        mIsDiffuse = true;
        // Draws the first frame; if the window has no focus, onWindowFocusChanged starts the loop
        // later.
        invalidate();
    }

    /**
     * 停止涟漪圆动画
     */
    public void stop() {
        mIsDiffuse = false;

        /* 清除队列元素 */
        mWidths.clear();
        mAlphas.clear();

        mAlphas.add(255);
        mWidths.add(0);
        invalidate();
    }

    /**
     * 返回是否开始了涟漪动画
     */
    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    /**
     * 设置涟漪圆颜色
     */
    public void setColor(@ColorInt int color) {
        // The setters only change fields and none calls invalidate, so a new value shows on the
        // next drawn frame.
        mColor = color;
    }

    /**
     * 设置中心圆颜色
     */
    public void setCoreColor(@ColorInt int coreColor) {
        mCoreColor = coreColor;
    }

    /**
     * 设置中心圆背景图
     */
    public void setCoreImage(int resId) {
        // Replaces any bitmap decoded from the coreImage attribute.
        mBitmap = BitmapFactory.decodeResource(this.getResources() ,resId);
    }

    /**
     * 设置中心圆半径
     */
    public void setCoreRadius(int coreRadius) {
        mCoreRadius = coreRadius;
    }

    /**
     * 设置涟漪圆间隔
     */
    public void setDiffuseWidth(int diffuseWidth) {
        mDiffuseWidth = diffuseWidth;
    }

    /**
     * 设置涟漪圆宽度上限
     */
    public void setMaxWidth(int maxWidth){
        mMaxWidth = maxWidth;
    }

    /**
     * 设置涟漪圆动画速度
     */
    public void setDiffuseSpeed(int diffuseSpeed){
        mDiffuseSpeed = diffuseSpeed;
    }
}
