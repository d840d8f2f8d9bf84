package com.lorrerex.gq.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and day arithmetic in the device's time zone.
 */
public class DateUtils {

    /**
     * Pattern used by DateToStr(Date).
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String DateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String DateToStr(Date date) {
        return DateToStr(date, DEFAULT_PATTERN);
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. 27000000 (450 minutes) gives "7时30分".
     */
    public static String toTimeStr4total(long millis) {
        long minutes = millis / (60 * 1000);
        return minutes / 60 + "时" + minutes % 60 + "分";
    }

    /**
     * Whole minutes from time2 to time1 (both epoch milliseconds).
     */
    public static long spac4TwoLoggDate(long time1, long time2) {
        return (time1 - time2) / (60 * 1000);
    }

    /**
     * Now moved by the given number of days; -1 is this time yesterday.
     */
    public static Date getDaySpace(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * The start of the given "yyyy-MM-dd" day moved by the given number of days, or null when the
     * text is not such a date.
     */
    public static Date getAppointDaySpace(String day, int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }
}
