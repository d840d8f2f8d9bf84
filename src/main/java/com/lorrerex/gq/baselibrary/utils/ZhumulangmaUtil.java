package com.lorrerex.gq.baselibrary.utils;

import java.util.Locale;

/**
 * Formats durations and counts from the Ximalaya (喜马拉雅) player and catalogue.
 */
public class ZhumulangmaUtil {

    /**
     * Seconds as "mm:ss" with all minutes counted, e.g. 65 gives "01:05" and 3700 gives "61:40".
     */
    public static String secondToTimeE(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on, e.g. 3700 gives "1:01:40".
     */
    public static String secondToTime(long seconds) {
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return secondToTimeE(seconds);
    }

    /**
     * Counts from 10000 on in 万 and from 100000000 on in 亿 with one decimal, e.g. 12345 gives
     * "1.2万"; smaller counts stay as they are.
     */
    public static String toWanYi(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return String.format(Locale.US, "%.1f万", count / 10000.0);
        }
        return String.format(Locale.US, "%.1f亿", count / 100000000.0);
    }
}
