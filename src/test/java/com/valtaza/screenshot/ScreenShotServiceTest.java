/*
 * Tests the scrolling screenshot service end to end under Robolectric, with the ImageReader
 * shadowed so that each acquire returns the next frame the test has queued. A test starts the
 * service through startWithConsent, taps the floating view once to begin capturing, and queues
 * striped frames scrolled by growing offsets. It then stops the capture by a second tap or through
 * the notification and checks the saved PNG row by row. The frame queue is static and shared with
 * the service's capture thread, so it is cleared before each test. The last test covers starting
 * without the overlay permission.
 */
package com.valtaza.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;

import com.blankj.utilcode.util.PermissionUtils;
import com.valtaza.screenshot.activity.DefShowRetActivity;
import com.valtaza.screenshot.activity.TransitionActivity;

import app.screenrecord.ProjectionConsent;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import kwxx.sjtpzs.kng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real Bitmap pixels and PNG encoding, which the tests need because
 * they read pixel colours back from a decoded PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenShotServiceTest.FrameReader.class)
public class ScreenShotServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * After each start it answers the projection consent, runs the services that were started, and
     * hands back the running ScreenShotService.
     */
    private final ProjectionConsent consent = new ProjectionConsent();

    /** The screen as the capture surface gets it: the frames the test queues, one per acquire. */
    @Implements(ImageReader.class)
    public static class FrameReader {
        /**
         * Static because Robolectric builds shadow instances itself, and concurrent because the
         * test thread adds frames while the capture thread polls them.
         */
        static final Deque<Bitmap> frames = new ConcurrentLinkedDeque<>();

        /**
         * Each call removes the oldest queued frame. An empty queue gives null, which the service
         * sees as no new frame being ready.
         */
        @Implementation
        protected Image acquireLatestImage() {
            Bitmap frame = frames.poll();
            return frame == null ? null : new FrameImage(frame);
        }
    }

    /**
     * Wraps a Bitmap as an Image with a single plane of four bytes per pixel. close has nothing to
     * release.
     */
    static class FrameImage extends Image {
        private final Bitmap frame;

        FrameImage(Bitmap frame) {
            this.frame = frame;
        }

        @Override public int getFormat() { return PixelFormat.RGBA_8888; }
        @Override public int getWidth() { return frame.getWidth(); }
        @Override public int getHeight() { return frame.getHeight(); }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }

        @Override
        public Plane[] getPlanes() {
            // For ARGB_8888, getByteCount is width × height × 4. A fresh buffer is filled on every
            // call, so each plane reads from position 0.
            ByteBuffer buffer = ByteBuffer.allocate(frame.getByteCount());
            frame.copyPixelsToBuffer(buffer);
            // copyPixelsToBuffer leaves the position at the end, so without the rewind a reader
            // would find no bytes remaining.
            buffer.rewind();
            return new Plane[]{new Plane() {
                // The rows are packed without padding, so the stride is exactly width × 4. For
                // example, a width of 1080 gives 4320 bytes.
                @Override public int getRowStride() { return frame.getWidth() * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }

    /** A screen of horizontal stripes, each row's colour given by its content row (scrolled by offset). */
    private static Bitmap screen(ScreenShotService service, int offset) {
        Bitmap frame = Bitmap.createBitmap(service.screenWidth, service.screenHeight, Bitmap.Config.ARGB_8888);
        int[] row = new int[service.screenWidth];
        for (int y = 0; y < service.screenHeight; y++) {
            // Screen row y shows content row y + offset. A frame at offset 200 therefore repeats
            // the frame at offset 0 moved up by 200 rows, and that overlap is what the service has
            // to find.
            Arrays.fill(row, colour(y + offset));
            frame.setPixels(row, 0, row.length, 0, y, row.length, 1);
        }
        return frame;
    }

    private static int colour(int contentRow) {
        // `&` binds tighter than `|`, so the product is masked to 24 bits before opaque alpha is
        // added. Row 0 is 0xFF000000 and row 1 is 0xFF2880E3. Because the multiplier is odd, rows
        // below 2^24 all get different colours, so a seam cannot match the wrong row.
        return 0xFF000000 | (contentRow * 2654435) & 0xFFFFFF;
    }

    private ScreenShotService startWithConsent() {
        // With the overlay permission granted, the start skips the permission dialog that the last
        // test covers.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenShotEntry.start();
        // The answer has to be set before the started services run, so the service starts with an
        // approved projection.
        ProjectionConsent.answer(Activity.RESULT_OK);
        consent.runStartedServices();
        return consent.service(ScreenShotService.class);
    }

    @Before
    public void clearFrames() {
        // The queue is static and outlives each test, so leftover frames would otherwise be served
        // to the next one.
        FrameReader.frames.clear();
    }

    /** Lets the capture thread take the queued frames and the main thread act on the result. */
    private static void idleWorker(long ms) throws InterruptedException {
        // Runs ms / 10 rounds, so 300 gives 30 rounds and anything under 10 gives none. Each round
        // moves the main looper on by 10 ms and also sleeps 10 real ms, so that the capture thread
        // gets to run.
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** First tap starts capturing the current screen. */
    private static void startCapture(ScreenShotService service) throws InterruptedException {
        // The frame is queued before the tap so the first acquire already has a screen to take.
        FrameReader.frames.add(screen(service, 0));
        service.floatManager.rootView.performClick();
        idleWorker(300);
    }

    /** The page scrolls to the given offset while capturing; the capture loop takes the new frame. */
    private static void scrollTo(ScreenShotService service, int offset) throws InterruptedException {
        FrameReader.frames.add(screen(service, offset));
        // Stops as soon as the capture loop has taken the frame, waiting at most 100 rounds of 20
        // ms, about two seconds.
        for (int i = 0; i < 100 && !FrameReader.frames.isEmpty(); i++) {
            idleWorker(20);
        }
    }

    private static Bitmap decode(String path) throws Exception {
        byte[] png = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void twoTapsSewEveryFrameBetweenThemIntoOneContinuousShot() throws Exception {
        ScreenShotService service = startWithConsent();
        // The floating controls are up as soon as the service runs, before any capture starts.
        assertTrue(service.floatManager.shown);
        startCapture(service);
        assertTrue(service.recording);
        assertEquals(app.getString(R.string.stop_screenshot), service.oneStyleView.statusText.getText().toString());
        // Five scrolls at offsets 200, 400, 600, 800 and 1000, each overlapping the previous
        // screen by screenHeight − 200 rows.
        for (int offset = 200; offset <= 1000; offset += 200) {
            scrollTo(service, offset);
        }
        service.floatManager.rootView.performClick();
        // the second tap hides the controls, so the screen gives one more frame of the same page
        FrameReader.frames.add(screen(service, 1000));
        idleWorker(500);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(DefShowRetActivity.class.getName(), shown.getComponent().getClassName());
        Bitmap shot = decode(shown.getStringExtra("path"));
        // The shot spans content rows shadowHeight through 1000 + screenHeight − shadowHeight − 1,
        // so shadowHeight rows are missing at the top of the first screen and at the bottom of the
        // last. With screenHeight 1920 and shadowHeight 100, the height would be 1720 + 1000 =
        // 2720.
        assertEquals(service.screenHeight - 2 * service.shadowHeight + 1000, shot.getHeight());
        for (int y = 0; y < shot.getHeight(); y++) {
            // Every row is checked, so a doubled or missing row at any seam fails the test with
            // its row number.
            assertEquals("row " + y, colour(service.shadowHeight + y), shot.getPixel(0, y));
        }
        // After the shot is saved and shown, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationStopSavesWhatWasCapturedToTheCallback() throws Exception {
        // A one-element array lets the lambda store the path the callback receives.
        String[] saved = new String[1];
        ShadowSettings.setCanDrawOverlays(true);
        ScreenShotEntry.start(null, path -> saved[0] = path);
        // The consent screen is recreated while the system dialog is open, then answered.
        ActivityController<TransitionActivity> transition =
                Robolectric.buildActivity(TransitionActivity.class, shadowOf(app).getNextStartedActivity()).setup().recreate();
        // The projection request that the recreated consent screen started for a result.
        Intent request = shadowOf(transition.get()).getNextStartedActivityForResult().intent;
        // The next recorded start carries request code −1, which is Android's code for a plain
        // startActivity.
        assertEquals(-1, shadowOf(transition.get()).getNextStartedActivityForResult().requestCode);
        // Drains the app's record of started activities, so the assertNull at the end only sees
        // what follows the stop.
        shadowOf(app).getNextStartedActivity();
        shadowOf(transition.get()).receiveResult(request, Activity.RESULT_OK, ProjectionConsent.data());
        consent.runStartedServices();
        ScreenShotService service = consent.service(ScreenShotService.class);
        startCapture(service);
        scrollTo(service, 100);
        // Sending the foreground notification's content intent stops the capture, with no second
        // tap.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        idleWorker(500);
        // One scroll of 100 rows adds 100 to the height of a single screen.
        assertEquals(service.screenHeight - 2 * service.shadowHeight + 100, decode(saved[0]).getHeight());
        // When a callback is given, the path goes to the callback and no result screen is opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationStopEndsTheIdleService() throws Exception {
        ScreenShotService service = startWithConsent();
        // The stop comes while the service is idle, without capture ever having started.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Once the service is destroyed, its floating controls are released.
        consent.services.get(ScreenShotService.class).destroy();
        assertNull(service.floatManager);
    }

    @Test
    public void withoutOverlayPermissionTheDialogAsksFirst() {
        Robolectric.buildActivity(Activity.class).setup();
        ScreenShotEntry.start();
        // Declining the dialog starts nothing and only shows the not-granted toast. A later start
        // asks again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permission_no_granted), ShadowToast.getTextOfLatestToast());
        ScreenShotEntry.start();
        // Accepting the dialog opens PermissionUtils' own request activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivityImpl.class.getName(), asked.getComponent().getClassName());
    }
}
