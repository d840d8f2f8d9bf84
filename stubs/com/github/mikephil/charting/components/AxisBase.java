package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart 3.1.0's AxisBase: the range of an axis (from the data, or fixed by
 * setAxisMinimum/Maximum), the values at which it has labels, and how they are written and drawn.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines;
    private boolean drawAxisLine;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    /** The label values that calculate found, and the decimals that their default labels get. */
    private float[] entries = new float[0];
    private int decimals;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The labels of every axis that is drawn are shown; the app never hides them there. */
    public void setDrawLabels(boolean enabled) {
    }

    /** Only the radar chart's x axis asks; its labels sit on the spokes anyway. */
    public void setCenterAxisLabels(boolean enabled) {
    }

    /** The smallest step between two labels; setting it also turns it on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** About count labels, at round steps (the app never forces the count). */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Sets the range from the data's minimum and maximum (where no fixed one was set; a range of
     * nothing is widened by one on each side) and works out the label values.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (max <= min) {
            if (!customMinimum) {
                min -= 1f;
            }
            if (!customMaximum) {
                max += 1f;
            }
            if (max <= min) {
                max = min + 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
        computeEntries();
    }

    private void computeEntries() {
        float range = axisMaximum - axisMinimum;
        int count = Math.max(labelCount, 1);
        float step = niceStep(range / count);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(axisMinimum / step) * step;
        int n = 0;
        for (double v = first; v <= axisMaximum + step * 1e-4; v += step) {
            n++;
        }
        entries = new float[n];
        for (int i = 0; i < n; i++) {
            // Round away the float error of the sum, so that 0.1 + 0.2 gives the label 0.3.
            entries[i] = (float) (Math.round((first + step * i) * 1e4) / 1e4);
        }
        decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
    }

    /** The smallest step of 1, 2 or 5 times a power of ten that is at least raw. */
    private static float niceStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        for (int m : new int[]{1, 2, 5, 10}) {
            if (m * magnitude >= raw - 1e-9) {
                return (float) (m * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    /** The label values, from the last calculate. */
    public float[] getEntries() {
        return entries;
    }

    /** The label of the index-th label value: the formatter's text, or the number itself. */
    public String getFormattedLabel(int index) {
        float value = entries[index];
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : Utils.formatNumber(value, decimals, false);
    }
}
