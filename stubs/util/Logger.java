// Stand-in for the media library's Logger (util): warnings to the system log.
package util;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
