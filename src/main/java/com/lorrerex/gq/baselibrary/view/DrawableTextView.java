package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose compound drawables can be given an exact size in code.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置图标
     *
     * @param index    0 左 1 上 2 右 3 下
     * @param drawable 图标
     * @param width    宽 px
     * @param height   高 px
     */
    public void setDrawable(int index, Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        // The other three sides keep their drawables.
        Drawable[] drawables = getCompoundDrawables();
        drawables[index] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
