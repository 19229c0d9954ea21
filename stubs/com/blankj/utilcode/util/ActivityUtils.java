// Stand-in for blankj's utilcode ActivityUtils: finishes the open screens of a class, found in the running
// ActivityThread's activity records.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActivityUtils {
    private static List<Activity> getActivityList() {
        List<Activity> list = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null) {
                    list.add(activity);
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.e("ActivityUtils", "cannot list the activities: " + e);
        }
        return list;
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass() == clz) {
                activity.finish();
            }
        }
    }
}
