package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for haibin CalendarView's CalendarView: shows one month through the MonthView
 * subclass named by the layout attribute month_view (a class name, made with its (Context)
 * constructor). It opens on today; scrollToCalendar moves to a month and selects a day there,
 * setSchemeDate gives the marks of days (keyed by Calendar.toString). No swiping between months.
 */
public class CalendarView extends FrameLayout {

    private final MonthView monthView;
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private final Calendar selected = new Calendar();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthViewClass = attrs.getAttributeValue(i);
            }
        }
        try {
            monthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("month_view " + monthViewClass + " cannot be made", e);
        }
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Shows the month (1..12) of the year and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
        monthView.setup(year, month, day, schemes);
    }

    /** Marks the days of the map (keyed by Calendar.toString) with their scheme colour and text. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates;
        monthView.setup(selected.getYear(), selected.getMonth(), selected.getDay(), schemes);
    }
}
