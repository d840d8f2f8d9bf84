package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart 3.1.0's ViewPortHandler: the rectangle, in pixels, in which a
 * chart plots its data (the view less the room kept for labels and offsets).
 */
public class ViewPortHandler {

    private final RectF content = new RectF();

    /** Sets the content rectangle of a chart of the given size, less the offsets on each side. */
    public void restrainViewPort(float width, float height, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        content.set(offsetLeft, offsetTop, Math.max(offsetLeft, width - offsetRight), Math.max(offsetTop, height - offsetBottom));
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }
}
