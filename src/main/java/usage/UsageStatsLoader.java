package usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.AppUseItem;
import util.DateUtil;

/**
 * Each app's foreground time from the start of a period (0 today, 1 this week, 2 this month, 3 this year) to
 * now, longest first, and their total, read from the usage events.
 */
public class UsageStatsLoader {

    public List<AppUseItem> list = new ArrayList<>();
    public long totalTime;

    public UsageStatsLoader(Context context, int period) {
        long now = System.currentTimeMillis();
        long start = periodStart(now, period);
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = manager == null ? null : manager.queryEvents(start, now);
        if (events == null) {
            return;
        }
        // An app's time runs from its resume to its pause; one paused first was resumed before the period began.
        Map<String, Long> resumedAt = new HashMap<>();
        Map<String, Long> durations = new HashMap<>();
        Map<String, Long> lastUsed = new HashMap<>();
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            String pkg = event.getPackageName();
            long time = event.getTimeStamp();
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                if (!resumedAt.containsKey(pkg)) {
                    resumedAt.put(pkg, time);
                }
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long from = resumedAt.remove(pkg);
                if (from == null && durations.containsKey(pkg)) {
                    continue;
                }
                add(durations, lastUsed, pkg, from == null ? start : from, time);
            }
        }
        for (Map.Entry<String, Long> entry : resumedAt.entrySet()) {
            add(durations, lastUsed, entry.getKey(), entry.getValue(), now);
        }

        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, Long> entry : durations.entrySet()) {
            if (entry.getValue() <= 0) {
                continue;
            }
            AppUseItem item = new AppUseItem();
            try {
                ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
                item.icon = info.loadIcon(pm);
                item.name = info.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                item.icon = pm.getDefaultActivityIcon();
                item.name = entry.getKey();
            }
            item.duration = entry.getValue();
            item.usageTime = DateUtil.format(lastUsed.get(entry.getKey()), "yyyy-MM-dd HH:mm");
            list.add(item);
            totalTime += item.duration;
        }
        list.sort((a, b) -> Long.compare(b.duration, a.duration));
    }

    private static void add(Map<String, Long> durations, Map<String, Long> lastUsed, String pkg, long from, long to) {
        Long sum = durations.get(pkg);
        durations.put(pkg, (sum == null ? 0 : sum) + to - from);
        lastUsed.put(pkg, to);
    }

    /** Midnight that begins today, this week, this month or this year. */
    private static long periodStart(long now, int period) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (period == 1) {
            while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else if (period == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == 3) {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }
}
