package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.1.0's RadarEntry: one value of a radar web; its axis is its
 * position in the data set, so x is always 0.
 */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
