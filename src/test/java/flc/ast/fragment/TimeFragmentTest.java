/*
 * Tests the screen time tab, which needs usage access. With access, it reads usage from
 * UsageStatsManager for today, this week, this month or this year and lists each app's time,
 * longest first, with a total. setUp records one foreground span per package, each starting before
 * a different period begins. assertShows recomputes the expected durations by clipping those spans
 * at the period start, then compares them with an adapter's data, order, laid-out rows and total
 * text; UseStateActivity is checked the same way. Without access, the tab shows a no-data prompt
 * leading to the usage access settings.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flc.ast.activity.UseStateActivity;
import kwxx.sjtpzs.kng.R;
import model.AppUseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeFragmentTest {
    private FragmentActivity activity;
    private TimeFragment fragment;
    /**
     * Captured once in setUp, so start() and the expected spans use the same instant.
     */
    private long now;
    /**
     * begin[i] and end[i] hold package i's resumed and paused times.
     */
    private final long[] begin = new long[4];
    private final long[] end = new long[4];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Package i is used from an hour before period i begins to halfway between that start and now.
        now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        for (int i = 0; i < 4; i++) {
            begin[i] = start(i) - DateUtils.HOUR_IN_MILLIS;
            // Whether a span reaches into another period depends on the calendar date; assertShows
            // drops spans that end before the period starts.
            end[i] = start(i) + (now - start(i)) / 2;
            // A resume and pause pair forms one foreground span.
            shadowOf(usm).addEvent(pkg(i), begin[i], UsageEvents.Event.ACTIVITY_RESUMED);
            shadowOf(usm).addEvent(pkg(i), end[i], UsageEvents.Event.ACTIVITY_PAUSED);
        }
    }

    private void setAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op for this app's uid, which decides whether the tab can read
        // usage.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), mode);
    }

    private void open(int usageAccessMode) {
        // Access is set before the fragment is added, so the tab sees it when it first loads.
        setAccess(usageAccessMode);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        fragment = new TimeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }

    private String pkg(int i) {
        // Package 0 is the app itself, which the list names with app_name instead of its package.
        return i == 0 ? activity.getPackageName() : "com.example.p" + i;
    }

    private long start(int period) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        // Midnight today is period 0's start; the branches below move it back to the first day of
        // the week, month or year.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (period == 1) {
            // Uses the locale's first day of week, so the week's start depends on the locale.
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        } else if (period == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == 3) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        }
        return c.getTimeInMillis();
    }

    private void clickTab(int i) {
        // The tab views sit in the first row inside the tab list's first child, and i is the
        // period index.
        ViewGroup row = (ViewGroup) ((ViewGroup) fragment.mDataBinding.rvTab.getChildAt(0)).getChildAt(0);
        row.getChildAt(i).performClick();
    }

    /** The list holds each app's time within the period, longest first, and the total shows their sum. */
    private void assertShows(int period, RecyclerView list, TextView totalView) {
        Map<String, Long> expected = new HashMap<>();
        long total = 0;
        for (int i = 0; i < 4; i++) {
            // Spans are clipped at the period start; a span that began an hour before the start
            // counts only from the start, and a non-positive result means the span ended before
            // the period.
            long time = end[i] - Math.max(begin[i], start(period));
            if (time > 0) {
                // Keyed by the name the adapter shows: app_name for this app and the package name
                // for the others.
                expected.put(i == 0 ? activity.getString(R.string.app_name) : pkg(i), time);
                total += time;
            }
        }
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        Map<String, Long> shown = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            AppUseItem item = (AppUseItem) items.get(i);
            shown.put(item.name, item.duration);
            // Each duration must be no larger than the one before it.
            assertTrue(i == 0 || ((AppUseItem) items.get(i - 1)).duration >= item.duration);
        }
        assertEquals(expected, shown);
        // Every item must also have a laid-out row.
        assertEquals(items.size(), ((ViewGroup) list.getChildAt(0)).getChildCount());
        // The total is shown in whole seconds through formatElapsedTime, so 3725000 ms shows as
        // 1:02:05.
        assertEquals(DateUtils.formatElapsedTime(total / 1000), totalView.getText().toString());
    }

    /**
     * Searches depth first from root and returns the first TextView whose text equals text, or
     * null when there is none.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabsListEachPeriodsAppsAndTotalAndRefreshReloads() {
        open(AppOpsManager.MODE_ALLOWED);
        assertEquals(View.GONE, fragment.mDataBinding.tvNotData.getVisibility());
        assertEquals(activity.getString(R.string.today_text), fragment.mDataBinding.tvCurrentLabel.getText().toString());
        assertShows(0, fragment.mDataBinding.rvList, fragment.mDataBinding.tvTotalTime);
        for (int period = 1; period < 4; period++) {
            clickTab(period);
            assertShows(period, fragment.mDataBinding.rvList, fragment.mDataBinding.tvTotalTime);
        }
        ((BaseQuickAdapter<?, ?>) fragment.mDataBinding.rvList.getAdapter()).setList(new ArrayList<>());
        fragment.mDataBinding.flRefresh.performClick();
        assertEquals(activity.getString(R.string.refresh_success_tips), ShadowToast.getTextOfLatestToast());
        // Refresh keeps the year tab, which the loop clicked last.
        assertShows(3, fragment.mDataBinding.rvList, fragment.mDataBinding.tvTotalTime);
    }

    @Test
    public void withoutUsageAccessNoDataAndRefreshAskToOpenTheSettings() {
        open(AppOpsManager.MODE_IGNORED);
        assertEquals(View.VISIBLE, fragment.mDataBinding.tvNotData.getVisibility());
        View content = activity.findViewById(android.R.id.content);
        // Both views open the same prompt, and pressing OK closes it and starts the usage access
        // settings screen.
        for (View asker : new View[]{fragment.mDataBinding.tvNotData, fragment.mDataBinding.flRefresh}) {
            asker.performClick();
            // The prompt is found under android.R.id.content, so it is drawn inside the activity's
            // own view tree.
            assertNotNull(withText(content, activity.getString(R.string.pmsy_tips)));
            withText(content, activity.getString(android.R.string.ok)).performClick();
            assertNull(withText(content, activity.getString(R.string.pmsy_tips)));
            Intent asked = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.getAction());
        }
        // Once access is granted, tapping the no-data text loads today's usage and hides the text.
        setAccess(AppOpsManager.MODE_ALLOWED);
        fragment.mDataBinding.tvNotData.performClick();
        assertEquals(View.GONE, fragment.mDataBinding.tvNotData.getVisibility());
        assertShows(0, fragment.mDataBinding.rvList, fragment.mDataBinding.tvTotalTime);
    }

    @Test
    public void chartOpensUseStateForTheChosenPeriod() {
        open(AppOpsManager.MODE_ALLOWED);
        // Tab 2 is the month period, and the chart opens UseStateActivity titled with
        // screen_use_arr item 2.
        clickTab(2);
        fragment.mDataBinding.flChart.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UseStateActivity.class.getName(), intent.getComponent().getClassName());
        UseStateActivity useState = Robolectric.buildActivity(UseStateActivity.class, intent).setup().get();
        assertEquals(activity.getResources().getStringArray(R.array.screen_use_arr)[2],
                useState.mDataBinding.tvTitle.getText().toString());
        assertShows(2, useState.mDataBinding.rvList, useState.mDataBinding.tvTotalTime);
    }
}
