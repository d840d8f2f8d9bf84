package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.1.0's BarEntry: one bar, its x position and its height y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
