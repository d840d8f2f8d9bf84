package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

/**
 * Stand-in for MPAndroidChart 3.1.0's RadarChart: a web with one spoke per entry (the first at
 * the top, going clockwise) and one ring per label value of the y axis; each set is drawn as a
 * filled polygon, its value's distance from the centre set by the y axis range. The spokes are
 * labelled with the x axis formatter, given the spoke's index.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int webColor;
    private int webColorInner;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    @Override
    protected void calcMinMax() {
        yAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        labelPaint.setTextSize(mXAxis.getTextSize() * density);
        labelPaint.setColor(mXAxis.getTextColor());
        float labelRoom = labelPaint.getFontSpacing() * 1.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - labelRoom - 4 * density);
        float min = yAxis.getAxisMinimum();
        float range = yAxis.getAxisMaximum() - min;

        webPaint.setColor(webColor);
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, i, count);
            canvas.drawLine(cx, cy, p[0], p[1], webPaint);
        }
        webPaint.setColor(webColorInner);
        for (float value : yAxis.getEntries()) {
            canvas.drawPath(polygon(cx, cy, radius * (value - min) / range, count, null, min, range), webPaint);
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path shape = polygon(cx, cy, radius, set.getEntryCount(), set, min, range);
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(set.getFillColor());
            dataPaint.setAlpha(85);
            canvas.drawPath(shape, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setColor(set.getColor());
            dataPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(shape, dataPaint);
        }
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius + labelRoom / 2f, i, count);
            String text = mXAxis.getValueFormatter().getFormattedValue(i);
            canvas.drawText(text, p[0], p[1] - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
        }
    }

    /** The polygon of a set's values (its distances clamped to the web), or, without a set, a ring of the given radius. */
    private Path polygon(float cx, float cy, float radius, int count, RadarDataSet set, float min, float range) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (set != null) {
                float factor = (set.getEntryForIndex(i).getY() - min) / range;
                r = radius * Math.max(0f, Math.min(1f, factor));
            }
            float[] p = point(cx, cy, r, i, count);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    private static float[] point(float cx, float cy, float r, int index, int count) {
        double angle = Math.toRadians(360.0 * index / count - 90.0);
        return new float[]{(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }
}
