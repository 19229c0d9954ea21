/*
 * Tests the screen that shows a finished screenshot. The shot's path is passed through
 * BaseShowRetActivity.start, and the test builds the activity from the intent that start records.
 * The right title-bar button saves the image to the system gallery on the io scheduler, which both
 * tests replace with a trampoline so the save runs synchronously. A successful save finishes the
 * screen, and destroying it deletes the file. A save of a missing file shows a failure toast and
 * keeps the screen open.
 */
package com.valtaza.screenshot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kwxx.sjtpzs.kng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefShowRetActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetRx() {
        // Restores the default schedulers so the trampoline set by a test does not leak into later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheShotSavesItToTheGalleryAndDeletesIt() throws Exception {
        // The trampoline runs io work on the calling thread, so the save is done by the time the
        // main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        File shot = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A real 4 by 8 PNG, so the photo view has an image to decode.
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseShowRetActivity.start(app, DefShowRetActivity.class, shot.getPath());
        ActivityController<DefShowRetActivity> controller =
                Robolectric.buildActivity(DefShowRetActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Recreation must neither delete the file nor lose the displayed image.
        controller.recreate();
        assertTrue(shot.exists());
        DefShowRetActivity activity = controller.get();
        assertNotNull(activity.mDataBinding.photoView.getDrawable());

        activity.onRightClick(activity.mDataBinding.titleBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.save_sys_gallery_tip), ShadowToast.getTextOfLatestToast());
        // The save inserts a row into the external images collection of MediaStore.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(activity.isFinishing());
        controller.destroy();
        // The file is still there after finishing and is only gone once the activity is destroyed.
        assertFalse(shot.exists());
    }

    @Test
    public void aFailedSaveSaysSoClosesTheDialogAndKeepsTheScreen() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The path names a file that was never written, so the save fails.
        BaseShowRetActivity.start(app, DefShowRetActivity.class, new File(app.getFilesDir(), "gone.png").getPath());
        DefShowRetActivity activity =
                Robolectric.buildActivity(DefShowRetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        activity.onRightClick(activity.mDataBinding.titleBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.save_failure), ShadowToast.getTextOfLatestToast());
        // The dialog shown during the save is dismissed on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
