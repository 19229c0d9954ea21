/*
 * Checks how UsageStatsLoader turns Robolectric's shadow usage events into per-app items. Resume
 * and pause events for two packages are placed at tenths of the time since the start of the year.
 * One app gets two closed sessions plus a stray pause, and the other is left resumed. The test
 * then checks each item's name, summed duration and last-use time, and the loader's total, with
 * the open session counted up to the moment of loading.
 */
package usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import model.AppUseItem;
import util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageStatsLoaderTest {

    @Test
    public void sessionsAddUpAndAnAppStillInFrontCountsToNow() {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long before = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(before);
        // Midnight on January 1 of the current year; with d a tenth of the time since then, the
        // last event at year + 8d still lies before now.
        c.set(c.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long year = c.getTimeInMillis();
        long d = (before - year) / 10;
        shadowOf(usm).addEvent("com.example.a", year + d, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usm).addEvent("com.example.a", year + 2 * d, UsageEvents.Event.ACTIVITY_PAUSED);
        shadowOf(usm).addEvent("com.example.a", year + 3 * d, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usm).addEvent("com.example.a", year + 5 * d, UsageEvents.Event.ACTIVITY_PAUSED);
        // A second pause with no resume in between: the expected 3d (d + 2d) and the last-use time
        // at 5d show it adds nothing.
        shadowOf(usm).addEvent("com.example.a", year + 6 * d, UsageEvents.Event.ACTIVITY_PAUSED);
        shadowOf(usm).addEvent("com.example.b", year + 8 * d, UsageEvents.Event.ACTIVITY_RESUMED);

        // The list and total are read right after construction, so the constructor must load them
        // itself.
        UsageStatsLoader loader = new UsageStatsLoader(app, 3);
        long after = System.currentTimeMillis();

        assertEquals(2, loader.list.size());
        AppUseItem a = loader.list.get(0);
        assertEquals("com.example.a", a.name);
        assertEquals(3 * d, a.duration);
        assertEquals(DateUtil.format(year + 5 * d, "yyyy-MM-dd HH:mm"), a.usageTime);
        AppUseItem b = loader.list.get(1);
        assertEquals("com.example.b", b.name);
        // b is never paused, so its duration runs to the time of loading, which lies between the
        // two clock readings.
        assertTrue(b.duration >= before - (year + 8 * d) && b.duration <= after - (year + 8 * d));
        assertEquals(a.duration + b.duration, loader.totalTime);
    }
}
