package com.github.mikephil.charting.customchart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This project's own x-axis renderer on top of MPAndroidChart (not part of the library), written
 * from its callers: the week report's charts set it with the
 * chart's ViewPortHandler, XAxis and left-axis Transformer to write the weekday labels 一..日.
 * What it changed in the drawing cannot be seen from the callers, so it draws as XAxisRenderer.
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
