package com.lorrerex.gq.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a short line in its text colour under the text, used as a tab title.
 */
public class UnderLineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is as wide as the text and centred under it, at the bottom of the view.
        float textWidth = getPaint().measureText(getText().toString());
        float left = (getWidth() - textWidth) / 2;
        linePaint.setColor(getCurrentTextColor());
        canvas.drawRect(left, getHeight() - lineHeight, left + textWidth, getHeight(), linePaint);
    }
}
