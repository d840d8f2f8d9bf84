package com.github.mikephil.charting.customchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * This project's own horizontal bar chart on top of MPAndroidChart (not part of the library),
 * written beside the MPAndroidChart stand-in from its callers: only the type of the day report's
 * sleep-talk chart (HealthDayReportOperate.initSomniloquyBarChat), which nothing shows. Its
 * callers use it as a plain HorizontalBarChart.
 */
public class MyHorizontalBarChart extends HorizontalBarChart {

    public MyHorizontalBarChart(Context context) {
        super(context);
    }

    public MyHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
