// Stand-in for the player library's Util (util.Utils): the device's API level.
package util;

import android.os.Build;

public final class Utils {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private Utils() {
    }
}
