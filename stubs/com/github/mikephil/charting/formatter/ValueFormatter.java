package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart 3.1.0's ValueFormatter: turns an axis value into its label. The
 * app overrides getFormattedValue.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
