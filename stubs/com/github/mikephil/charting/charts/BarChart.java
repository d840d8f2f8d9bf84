package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.model.GradientColor;

/**
 * Stand-in for MPAndroidChart 3.1.0's BarChart: one bar per entry, from 0 up to its value, as
 * wide as the data's bar width, in the set's colour or its gradient (top to bottom). The x axis
 * leaves half a bar of room at both ends; the y axis always takes in 0.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(0x22000000);
    }

    /** Whether the full height of each bar's slot is shaded behind the bar. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /** Where values would be written; the stand-in writes no values. */
    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected void calcMinMax() {
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            GradientColor gradient = set.getGradientColor();
            barPaint.setShader(gradient == null ? null : new LinearGradient(0, mViewPortHandler.contentTop(), 0,
                    mViewPortHandler.contentBottom(), gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                float[] p = {x - half, set.getEntryForIndex(i).getY(), x + half, 0f};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
                if (drawBarShadow) {
                    canvas.drawRect(p[0], mViewPortHandler.contentTop(), p[2], mViewPortHandler.contentBottom(), shadowPaint);
                }
                canvas.drawRect(p[0], Math.min(p[1], p[3]), p[2], Math.max(p[1], p[3]), barPaint);
            }
        }
    }
}
