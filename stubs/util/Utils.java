// Stand-in for the player library's Util (util.Utils): the device's API level and integer ceiling division.
package util;

import android.os.Build;

public final class Utils {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private Utils() {
    }

    /** numerator / denominator rounded up, for positive values. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
