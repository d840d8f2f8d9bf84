/*
 * A text view that paints its text with a horizontal two-colour linear gradient, read from the
 * text_startcolor and text_endcolor attributes; both default to white.
 */
package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerex.gq.baselibrary.R;

/**
 * 渐变字段
 */
public class GradualTextview extends AppCompatTextView {

    private int startColor;
    private int endColor;

    public GradualTextview(Context context) {
        this(context, null);
    }

    public GradualTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradualTextview);
        startColor = typedArray.getColor(R.styleable.GradualTextview_text_startcolor, Color.parseColor("#ffffff"));
        endColor = typedArray.getColor(R.styleable.GradualTextview_text_endcolor, Color.parseColor("#ffffff"));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The gradient ends at text size × character count, a rough text width. A new shader is
        // built on every draw so it follows text changes, and CLAMP extends endColor beyond that
        // point.
        LinearGradient linearGradient = new LinearGradient(0, 0, getPaint().getTextSize() * getText().length(), 0, startColor,  // 渐变开始 (起始点坐标(x0,y0), 终点坐标(x1,y1), 渐变颜色)
                endColor, Shader.TileMode.CLAMP); // 渐变结束 (Shader.TileMode平铺模式CLAMP重复最后一个颜色至最后)
        getPaint().setShader(linearGradient);
        super.onDraw(canvas);
    }
}
