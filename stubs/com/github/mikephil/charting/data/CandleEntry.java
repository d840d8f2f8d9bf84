package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.1.0's CandleEntry, of which the app only reads the high value
 * (HeartRateMarkerView). Its y value is the high.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
