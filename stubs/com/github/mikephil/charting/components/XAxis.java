package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's XAxis: the horizontal axis. Its labels are drawn below the
 * data, the position that the app sets.
 */
public class XAxis extends AxisBase {

    /** Where the labels are drawn. */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
