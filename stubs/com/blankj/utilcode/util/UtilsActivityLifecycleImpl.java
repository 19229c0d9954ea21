// Stand-in for blankj's utilcode UtilsActivityLifecycleImpl: the application's live activities, the
// resumed one first, read from the running ActivityThread.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UtilsActivityLifecycleImpl {
    public static final UtilsActivityLifecycleImpl INSTANCE = new UtilsActivityLifecycleImpl();

    public List<Activity> getActivityList() {
        List<Activity> list = new ArrayList<>();
        // Utilcode tracks activities through lifecycle callbacks and reads ActivityThread by
        // reflection only when that list is empty; this stub always reflects.
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null) {
                    continue;
                }
                if (pausedField.getBoolean(record)) {
                    list.add(activity);
                } else {
                    list.add(0, activity);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        return list;
    }
}
