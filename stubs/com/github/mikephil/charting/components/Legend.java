package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1.0's Legend. The app only switches it off, and the stand-in
 * charts do not draw it.
 */
public class Legend extends ComponentBase {
}
