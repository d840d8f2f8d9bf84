package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Stand-in for MPAndroidChart 3.1.0's BarLineChartBase: a chart with an x axis and a left y axis,
 * against which all data is plotted (its Transformer); the y axis spans the range of all the data
 * (or the range that was fixed on it). The right y axis is there to be configured, but the app
 * switches it off, so it is not drawn. Borders, grid background, scaling and zoom settings are
 * taken, but the stand-in draws no borders or background and does not zoom.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    private final YAxis axisRight = new YAxis();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF808080);
        linePaint.setStrokeWidth(density);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The app plots against the left axis (LEFT). */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        this.mXAxisRenderer = renderer;
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = 4 * density;
        mViewPortHandler.restrainViewPort(getWidth(), getHeight(),
                mExtraLeft + axisWidth(), mExtraTop + 2 * pad,
                mExtraRight + pad, mExtraBottom + Math.max(pad, mXAxisRenderer.getRequiredHeight()));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
        drawYAxis(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawData(canvas);
    }

    /** The room that the left y axis needs beside the content: its widest label and a margin. */
    private float axisWidth() {
        axisPaint.setTextSize(mAxisLeft.getTextSize() * density);
        float widest = 0f;
        for (int i = 0; i < mAxisLeft.getEntries().length; i++) {
            widest = Math.max(widest, axisPaint.measureText(mAxisLeft.getFormattedLabel(i)));
        }
        return widest + 8 * density;
    }

    private void drawYAxis(Canvas canvas) {
        float contentLeft = mViewPortHandler.contentLeft();
        axisPaint.setTextSize(mAxisLeft.getTextSize() * density);
        axisPaint.setColor(mAxisLeft.getTextColor());
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        float[] entries = mAxisLeft.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float[] p = {mXAxis.getAxisMinimum(), entries[i]};
            mLeftAxisTransformer.pointValuesToPixel(p);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(contentLeft, p[1], mViewPortHandler.contentRight(), p[1], linePaint);
            }
            float x = contentLeft - 4 * density;
            canvas.drawText(mAxisLeft.getFormattedLabel(i), x, p[1] - (axisPaint.ascent() + axisPaint.descent()) / 2f, axisPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(contentLeft, mViewPortHandler.contentTop(), contentLeft, mViewPortHandler.contentBottom(), linePaint);
        }
    }

    /** Picks the entry whose x is nearest to the touch, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(p);
                float distance = Math.abs(p[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float[] p = {highlight.getX(), highlight.getY()};
        mLeftAxisTransformer.pointValuesToPixel(p);
        return p;
    }
}
