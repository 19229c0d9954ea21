/*
 * Checks the launch path. The manifest's launcher is SplashAc, and once set up it opens
 * HomeActivity and finishes. An ad SDK failure reported from a worker thread still opens home, but
 * only once the main looper runs.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.AdSdkCallback;

@RunWith(RobolectricTestRunner.class)
public class SplashAcTest {

    @Test
    public void launcherStartsTheAdSdkAndHandsOverToHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is read from the merged manifest, as a launcher icon would do.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(new ComponentName(app, SplashAc.class), launch.getComponent());

        SplashAc splash = Robolectric.buildActivity(SplashAc.class, launch).setup().get();

        // Home is named as a string and compared as a component.
        assertEquals(new ComponentName(app, "flc.ast.HomeActivity"),
                shadowOf(splash).getNextStartedActivity().getComponent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedInitFromAWorkerThreadStillOpensHomeOnTheMainThread() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity stands in for the splash, so only SplashActivityCallback's handover is
        // being tested.
        AdSdkCallback callback = new AdSdkCallback(null, new SplashActivityCallback(splash));

        Thread worker = new Thread(() -> callback.fail(4000, "no network"));
        worker.start();
        worker.join();
        // Nothing has started yet after the worker finishes, so the failure handling is posted to
        // the main thread.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("flc.ast.HomeActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
