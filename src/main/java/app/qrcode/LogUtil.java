/*
 * Logs to Android at error, debug or warning level, tagging each entry with a fixed prefix and the
 * simple class, method, file and line of one stack frame.
 */
package app.qrcode;

import android.util.Log;

public class LogUtil {
    public static void logError(Throwable th) {
        Log.e(getCallerTag(), Log.getStackTraceString(th));
    }

    public static String getCallerTag() {
        // The frame index is fixed, so putting another wrapper between the caller and these
        // helpers changes which frame names the tag.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
        String className = stackTraceElement.getClassName();
        return "ZXingLite" + "|" + String.format("%s.%s(%s:%d)", className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }

    public static void logDebug(String str) {
        Log.d(getCallerTag(), String.valueOf(str));
    }

    public static void logWarning(String str) {
        Log.w(getCallerTag(), String.valueOf(str));
    }
}
