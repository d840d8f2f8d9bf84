package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 3.1.0's Transformer: maps values to pixels of the content
 * rectangle of its ViewPortHandler, x growing to the right and y upwards.
 */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange;
    private float yMin;
    private float yRange;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that fill the content rectangle. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange;
        this.yMin = yMin;
        this.yRange = yRange;
    }

    /** Turns the (x, y) value pairs of pts into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        float left = viewPortHandler.contentLeft();
        float bottom = viewPortHandler.contentBottom();
        float width = viewPortHandler.contentRight() - left;
        float height = bottom - viewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = bottom - (pts[i + 1] - yMin) / yRange * height;
        }
    }
}
