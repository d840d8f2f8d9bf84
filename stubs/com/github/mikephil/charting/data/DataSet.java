package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1.0's DataSet (with the members of BaseDataSet that the app
 * calls): a labelled list of entries with its x and y ranges, its colour or gradient, the axis it
 * is plotted against and whether its values are written on the chart.
 */
public abstract class DataSet<T extends Entry> {

    /** The colour of a data set that is given none. */
    static final int DEFAULT_COLOR = 0xFF4FC3F7;

    private final List<T> entries;
    private final String label;
    private int color = DEFAULT_COLOR;
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int highLightColor = 0xFFBB7310;
    private GradientColor gradientColor;
    private List<GradientColor> gradientColors;

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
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

    public String getLabel() {
        return label;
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
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setGradientColor(int startColor, int endColor) {
        this.gradientColor = new GradientColor(startColor, endColor);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors;
    }

    /** The gradient of the set: the one given by setGradientColor, else the first of the list, else null. */
    public GradientColor getGradientColor() {
        if (gradientColor != null) {
            return gradientColor;
        }
        return gradientColors == null || gradientColors.isEmpty() ? null : gradientColors.get(0);
    }
}
