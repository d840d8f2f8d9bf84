package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's XAxis: the horizontal axis and where its labels go.
 */
public class XAxis extends AxisBase {

    /** Where the labels are drawn; the stand-in charts draw them below the data. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
