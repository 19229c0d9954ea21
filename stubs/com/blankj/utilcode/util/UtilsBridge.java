// Stand-in for blankj's utilcode UtilsBridge: whether an activity can still show a window.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class UtilsBridge {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
