/*
 * Formats the span between two millisecond times as a countdown text.
 */
package com.base.library.utils;

import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtils {

    /**
     * Time left from start to end (both in milliseconds) as "HH:mm:ss", with "Nd " before it when
     * a day or more is left; "00:00:00" once end has passed.
     */
    public static String getDiffer(long start, long end) {
        // Partial seconds are dropped and a negative span becomes 0: 93784000 ms is 93784 s, one
        // day with 7384 s left, giving 1d 02:03:04.
        long seconds = Math.max(0, (end - start) / 1000);
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "d " + time : time;
    }
}
