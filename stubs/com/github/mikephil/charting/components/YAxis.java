package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's YAxis: a vertical axis, on the left or the right of the
 * chart (a radar chart's value axis has no side).
 */
public class YAxis extends AxisBase {

    /** The side of the chart whose axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency side;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }
}
