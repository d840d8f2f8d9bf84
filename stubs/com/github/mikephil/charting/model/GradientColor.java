package com.github.mikephil.charting.model;

/**
 * Stand-in for MPAndroidChart 3.1.0's GradientColor: the start and end colours of a gradient
 * fill (drawn from the top of a bar or line area to its bottom).
 */
public class GradientColor {

    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
