package com.github.mikephil.charting.customchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * This project's own horizontal bar chart on top of MPAndroidChart (not part of the library),
 * written from its callers: only the type of the day report's
 * sleep-talk chart (HealthDayReportOperate.initSomniloquyBarChat), which nothing shows. Its
 * callers use it as a plain BarChart.
 */
public class MyHorizontalBarChart extends BarChart {

    public MyHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
