// Stand-in for the player library's Util (util.Utils): integer ceiling division.
package util;

public final class Utils {
    private Utils() {
    }

    /** numerator / denominator rounded up, for positive values. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
