package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's YAxis: a vertical axis (a radar chart's value axis).
 */
public class YAxis extends AxisBase {

    /** The side of the chart whose axis a data set is plotted against; the app plots on the left. */
    public enum AxisDependency {
        LEFT
    }
}
