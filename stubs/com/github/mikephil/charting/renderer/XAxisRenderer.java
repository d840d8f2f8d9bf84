package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.1.0's XAxisRenderer: draws the x axis of a chart below its
 * content rectangle (the axis line and the labels; the app draws no vertical grid lines), placing
 * the label values with the chart's Transformer.
 */
public class XAxisRenderer {

    private final ViewPortHandler mViewPortHandler;
    private final XAxis mXAxis;
    private final Transformer mTrans;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFF808080);
        linePaint.setStrokeWidth(density);
    }

    /** The room, in pixels, that the labels need below the content rectangle. */
    public float getRequiredHeight() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        return mAxisLabelPaint.getFontSpacing() + 4 * density;
    }

    public void renderAxisLine(Canvas c) {
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = mViewPortHandler.contentBottom();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
    }

    /** Writes each label centred on its value's x, skipping those outside the content. */
    public void renderAxisLabels(Canvas c) {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = mViewPortHandler.contentBottom() + 2 * density - mAxisLabelPaint.ascent();
        float[] entries = mXAxis.getEntries();
        float[] pts = new float[entries.length * 2];
        for (int i = 0; i < entries.length; i++) {
            pts[2 * i] = entries[i];
        }
        mTrans.pointValuesToPixel(pts);
        for (int i = 0; i < entries.length; i++) {
            float x = pts[2 * i];
            if (x >= mViewPortHandler.contentLeft() - 1 && x <= mViewPortHandler.contentRight() + 1) {
                c.drawText(mXAxis.getFormattedLabel(i), x, y, mAxisLabelPaint);
            }
        }
    }
}
