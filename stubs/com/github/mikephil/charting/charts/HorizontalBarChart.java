package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for MPAndroidChart 3.1.0's HorizontalBarChart. The app only configures it (the chart
 * of HealthDayReportOperate.initSomniloquyBarChat, which nothing calls); the stand-in draws it as
 * a BarChart does.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
