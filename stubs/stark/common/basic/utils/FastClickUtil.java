// Stand-in for the maker's FastClickUtil: a click within 500 ms of the last one counts as a fast click.
package stark.common.basic.utils;

import android.app.Application;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClick = -MIN_INTERVAL;
    private static Application sLastApp;

    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        Application app = Utils.getApp();
        // The last click counts only in the same run of the application: a restarted one starts afresh.
        boolean fast = app == sLastApp && now - sLastClick < MIN_INTERVAL;
        if (!fast) {
            sLastClick = now;
            sLastApp = app;
        }
        return fast;
    }
}
