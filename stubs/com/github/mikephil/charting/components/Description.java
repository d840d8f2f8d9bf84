package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's Description: the text in a chart's corner. The app only
 * switches it off, and the stand-in charts do not draw it.
 */
public class Description extends ComponentBase {
}
