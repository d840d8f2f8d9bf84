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
 * Stand-in for MPAndroidChart 3.1.0's BarLineChartBase: a chart with an x axis and a left and a
 * right y axis, each with its Transformer. Both y axes span the range of all the data (or the
 * range that was fixed on them). Scaling and zoom flags are kept but the stand-in does not zoom.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private int maxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF808080);
        linePaint.setStrokeWidth(density);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        this.mXAxisRenderer = renderer;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleCount = count;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = 4 * density;
        mViewPortHandler.restrainViewPort(getWidth(), getHeight(),
                mExtraLeft + axisWidth(mAxisLeft), mExtraTop + 2 * pad,
                mExtraRight + axisWidth(mAxisRight), mExtraBottom + Math.max(pad, mXAxisRenderer.getRequiredHeight()));
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), xRange,
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), xRange,
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum());
        if (drawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(0xFFF0F0F0);
            canvas.drawRect(mViewPortHandler.getContentRect(), bg);
        }
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawData(canvas);
        if (drawBorders) {
            Paint border = new Paint(linePaint);
            border.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mViewPortHandler.getContentRect(), border);
        }
    }

    /** The room that a y axis needs beside the content: its widest label, or a small margin. */
    private float axisWidth(YAxis axis) {
        float pad = 4 * density;
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return pad;
        }
        axisPaint.setTextSize(axis.getTextSize() * density);
        float widest = 0f;
        for (int i = 0; i < axis.getEntries().length; i++) {
            widest = Math.max(widest, axisPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + 2 * pad;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        axisPaint.setTextSize(axis.getTextSize() * density);
        axisPaint.setColor(axis.getTextColor());
        axisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float[] p = {mXAxis.getAxisMinimum(), entries[i]};
            trans.pointValuesToPixel(p);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(contentLeft, p[1], contentRight, p[1], linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? contentLeft - 4 * density : contentRight + 4 * density;
                canvas.drawText(axis.getFormattedLabel(i), x, p[1] - (axisPaint.ascent() + axisPaint.descent()) / 2f, axisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? contentLeft : contentRight;
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        }
    }

    /** Picks the entry whose x is nearest to the touch, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = {e.getX(), e.getY()};
                trans.pointValuesToPixel(p);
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
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] p = {highlight.getX(), highlight.getY()};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
        return p;
    }
}
