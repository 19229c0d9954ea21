// Stand-in for the maker's FastClickUtil: a click within 500 ms of the last one counts as a fast click.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClick = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A clock behind the last click is a new run's clock (tests restart it): that click is stale.
        boolean fast = now >= sLastClick && now - sLastClick < MIN_INTERVAL;
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
