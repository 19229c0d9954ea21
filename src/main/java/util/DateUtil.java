package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and durations as text.
 */
public class DateUtil {

    /** A point in time (ms since the epoch) in the device's time zone. */
    public static String format(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }

    /** A duration in ms, e.g. "mm:ss". */
    public static String formatDuration(long durationMs, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(durationMs));
    }

    /** A playing position in ms, e.g. "mm:ss". */
    public static String formatTime(long timeMs, String pattern) {
        return formatDuration(timeMs, pattern);
    }
}
