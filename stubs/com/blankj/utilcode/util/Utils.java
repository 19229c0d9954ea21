// Stand-in for blankj's utilcode Utils: the application the helpers work in.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    /** The application given to init, else the one running now. */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
