/*
 * Formats durations, turns server time strings into shorter display strings, and compares two
 * instants by calendar day. formatDate, formatExpireTime and formatTime all go through format,
 * which parses with SERVER_PATTERN and prints with its own pattern.
 */
package com.belriria.animix.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The server sends times as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class TimeUtils {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds as minutes and seconds, e.g. 65000 gives "01:05".
     */
    public static String formatDuration(long millis) {
        // Minutes are not wrapped into hours, e.g. 3725000 ms gives "62:05"; anything under a
        // second is dropped.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "yyyy-MM-dd", e.g. "2024-05-01".
     */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatExpireTime(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Both instants are read in the device's default time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day-of-year must both match; day-of-year alone would pair the same date in
        // different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A time that does not parse is returned as it is ("" for null).
     */
    private static String format(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Fresh formatters on each call, so callers share no SimpleDateFormat state; e.g.
            // "2024-05-01 08:30:00" through formatTime gives "2024-05-01 08:30".
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(time);
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
