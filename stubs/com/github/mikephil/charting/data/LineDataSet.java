package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1.0's LineDataSet: the line's width and point circles; the
 * drawing mode is taken (the app only sets bezier modes, drawn as horizontal curves). It also
 * carries setDrawShadow and setShadowColor, which the stock library lacks but the app's own
 * variant of it had: the area under the line filled with the shadow colour.
 */
public class LineDataSet extends DataSet<Entry> {

    /** How the points are joined. */
    public enum Mode {
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    private float lineWidth;
    private boolean drawCircles = true;
    private float circleRadius;
    private int circleColor;
    private float circleHoleRadius;
    private boolean drawShadow;
    private int shadowColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** The app's circles always have their hole. */
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    /** Whether the area between the line and the bottom of the chart is filled with the shadow colour. */
    public void setDrawShadow(boolean enabled) {
        this.drawShadow = enabled;
    }

    public boolean isDrawShadowEnabled() {
        return drawShadow;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
