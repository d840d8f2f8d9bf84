package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1.0's DataSet (with the members of BaseDataSet that the app
 * calls): a list of entries with its x and y ranges and its colour or gradient. The label (the
 * app gives none), the axis (always the left one), the highlight colour and whether values are
 * written (the stand-in writes none) are only taken.
 */
public abstract class DataSet<T extends Entry> {

    /** The colour of a data set that is given none. */
    private static final int DEFAULT_COLOR = 0xFF4FC3F7;

    private final List<T> entries;
    private int color = DEFAULT_COLOR;
    private GradientColor gradientColor;

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        calcMinMax();
    }

    /** The ranges of the entries; a set without entries spans 0..0. */
    private void calcMinMax() {
        if (entries.isEmpty()) {
            xMin = xMax = yMin = yMax = 0f;
            return;
        }
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setHighLightColor(int color) {
    }

    public void setGradientColor(int startColor, int endColor) {
        this.gradientColor = new GradientColor(startColor, endColor);
    }

    /** Only the sleep-talk bar chart, which nothing shows, is given a list of gradients. */
    public void setGradientColors(List<GradientColor> gradientColors) {
    }

    /** The gradient given by setGradientColor (every line set of the app has one). */
    public GradientColor getGradientColor() {
        return gradientColor;
    }
}
