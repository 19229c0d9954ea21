// Stand-in for blankj's utilcode ActivityUtils: finishes the open screens of a class, found among the
// application's live activities.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : UtilsActivityLifecycleImpl.INSTANCE.getActivityList()) {
            if (activity.getClass() == clz) {
                activity.finish();
            }
        }
    }
}
