/*
 * A Robolectric test for the per-app orientation screen. setUp runs RxJava I/O work inline, drops
 * the AppScreenStore singleton, clears stored preferences except for a toastKey flag, and installs
 * two user apps and one system app, each with a launcher entry. The test checks that only
 * non-system apps are listed with the default orientation. It then checks that a choice made in
 * the popup changes only the tapped app. Finally, it checks that a new screen shows the stored
 * list even after a package is removed.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.collect.AppScreenStore;
import flc.ast.bean.AppScreenBean;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kwxx.sjtpzs.kng.R;
import util.PreferenceHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenAppActivityTest {

    @Before
    public void setUp() {
        // Runs I/O loading inline, so the app list is ready once open() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppScreenStore.instance = null;
        // Clears every saved preference, including stored orientations, then sets toastKey to
        // true; commit writes synchronously before the screen reads them.
        PreferenceHelper.getInstance().sharedPreferences.edit().clear().putBoolean("toastKey", true).commit();
        install("com.example.alpha", "Alpha", 0);
        install("com.example.beta", "Beta", 0);
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Registers the package with its label and flags, plus a resolve entry for a MAIN/LAUNCHER
     * intent scoped to that package that points at pkg.Main.
     */
    private static void install(String pkg, String label, int flags) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static ScreenAppActivity open() {
        ScreenAppActivity activity = Robolectric.buildActivity(ScreenAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds a row by the package name in its packageText view and returns null when none matches,
     * so a missing app fails the caller with a NullPointerException.
     */
    private static View row(ScreenAppActivity activity, String pkg) {
        ViewGroup rows = (ViewGroup) activity.mDataBinding.list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (pkg.equals(((TextView) rows.getChildAt(i).findViewById(R.id.packageText)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String orientation(ScreenAppActivity activity, String pkg) {
        return ((TextView) row(activity, pkg).findViewById(R.id.orientationText)).getText().toString();
    }

    @Test
    public void settingAnAppsOrientationIsStoredAndShownAgain() {
        ScreenAppActivity activity = open();
        List<String> listed = new ArrayList<>();
        for (AppScreenBean bean : activity.mScreenAppAdapter.getData()) {
            listed.add(bean.getPackageName());
        }
        assertTrue(listed.contains("com.example.alpha") && listed.contains("com.example.beta"));
        assertFalse(listed.contains("com.example.system"));
        assertEquals("Beta", ((TextView) row(activity, "com.example.beta").findViewById(R.id.nameText)).getText().toString());
        String[] names = activity.getResources().getStringArray(R.array.orientation_arr);
        // names[8] is what an app with no stored choice shows.
        assertEquals(names[8], orientation(activity, "com.example.beta"));

        // The popup edits the app that was tapped, not the first one.
        row(activity, "com.example.beta").performClick();
        // The popup's option list; option index 2 maps to names[2].
        ViewGroup options = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvList)).getChildAt(0);
        options.getChildAt(2).performClick();
        activity.findViewById(R.id.tvConfirm).performClick();
        assertEquals(names[2], orientation(activity, "com.example.beta"));
        assertEquals(names[8], orientation(activity, "com.example.alpha"));
        assertEquals(activity.getString(R.string.set_success_tips), ShadowToast.getTextOfLatestToast());

        // A new screen reads the stored list (the package manager is not asked again).
        AppScreenStore.instance = null;
        // Alpha is removed from the package manager, yet it must still be listed, which shows the
        // new screen reads the stored list.
        shadowOf(activity.getPackageManager()).removePackage("com.example.alpha");
        ScreenAppActivity again = open();
        assertEquals(names[2], orientation(again, "com.example.beta"));
        assertEquals(names[8], orientation(again, "com.example.alpha"));

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        again.findViewById(R.id.backImage).performClick();
        assertTrue(again.isFinishing());
    }
}
