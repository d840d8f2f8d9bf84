package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's ComponentBase: a part of a chart (axis, legend,
 * description) with its text size (in dp) and colour. The parts that the app switches off (the
 * legend, the description, the right y axis) are ones that the stand-in charts do not draw, so
 * setEnabled changes nothing.
 */
public abstract class ComponentBase {

    private float textSize;
    private int textColor;

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
