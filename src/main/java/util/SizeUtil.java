package util;

import java.util.Locale;

/**
 * Byte counts in readable units.
 */
public class SizeUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The size in the largest unit (1024 steps) that keeps it at least 1, with the given decimals, e.g. "1.50MB". */
    public static String formatSize(long size, int precision) {
        if (size < 1024) {
            return size + UNITS[0];
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + precision + "f%s", value, UNITS[unit]);
    }
}
