/*
 * Every call builds its own SimpleDateFormat, which is not safe to share between threads, and
 * formats in the device's default time zone.
 */
package com.calvenix.minsheng.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times. Times are Unix timestamps in seconds.
 */
public class DateFormatUtil {

    /**
     * The day, e.g. "2017-03-08".
     */
    public static String formatDate(long seconds) {
        // Date takes milliseconds, hence seconds * 1000.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * e.g. "2017-03-08 14:05:09".
     */
    public static String formatDateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * e.g. "2017-03-08 14:05".
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A length in seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05".
     */
    public static String formatDuration(long seconds) {
        // For 3725: 3725/3600 = 1, 3725%3600/60 = 125/60 = 2, 3725%60 = 5. Hours are not capped at
        // 24, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
