package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.1.0's XAxisRenderer: draws the x axis of a chart below its
 * content rectangle (the axis line, the vertical grid lines and the labels), placing the label
 * values with the chart's Transformer.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        return mAxisLabelPaint.getFontSpacing() + 4 * density;
    }

    public void renderAxisLine(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mViewPortHandler.contentBottom();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        for (float x : positions()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = mViewPortHandler.contentBottom() + 2 * density - mAxisLabelPaint.ascent();
        float[] xs = positions();
        for (int i = 0; i < xs.length; i++) {
            if (xs[i] >= mViewPortHandler.contentLeft() - 1 && xs[i] <= mViewPortHandler.contentRight() + 1) {
                drawLabel(c, mXAxis.getFormattedLabel(i), xs[i], y, mAxisLabelPaint);
            }
        }
    }

    /** Writes one label centred on x, with its baseline at y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        c.drawText(formattedLabel, x, y, paint);
    }

    /** The pixel x of each label value. */
    private float[] positions() {
        float[] entries = mXAxis.getEntries();
        float[] pts = new float[entries.length * 2];
        for (int i = 0; i < entries.length; i++) {
            pts[2 * i] = entries[i];
        }
        mTrans.pointValuesToPixel(pts);
        float[] xs = new float[entries.length];
        for (int i = 0; i < entries.length; i++) {
            xs[i] = pts[2 * i];
        }
        return xs;
    }
}
