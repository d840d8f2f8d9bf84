package com.github.mikephil.charting.customchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * This project's own bar chart on top of MPAndroidChart (not part of the library), written from
 * its callers: the week report's daily sleep-duration bars
 * (bc_health_week_sleep_long, declared in fragment_health_week_report). Its callers use it as a
 * plain BarChart.
 */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
