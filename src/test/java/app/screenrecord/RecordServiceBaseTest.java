/*
 * Drives ScreenRecordService through its command intents under Robolectric and checks the
 * ScreenRecorder singleton's state, the foreground notification, the MediaRecorder settings chosen
 * from quality and resolution, and the floating control view. Each test starts from a cleared
 * recorder singleton with accepted consent. Commands travel as service starts, which
 * ProjectionConsent delivers, so every send or click is followed by runStartedServices. Duration
 * rules are tested by moving segmentStartTime back or accumulatedTime forward instead of waiting.
 */
package app.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtaza.screenshot.PqMode;
import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;
import com.valtaza.screenshot.ResolutionMode;
import com.valtaza.screenshot.ScreenRecordService;
import com.valtaza.screenshot.SettingManager;

import java.time.Duration;

import kwxx.sjtpzs.kng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordServiceBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ProjectionConsent consent = new ProjectionConsent();
    /**
     * The recorder singleton the service works with; tests read its state and shift its timing
     * fields.
     */
    private ScreenRecorder recorder;

    @Before
    public void startServiceWithConsent() {
        // Clears the singleton so a recorder left by an earlier test is not reused.
        ScreenRecorder.instance = null;
        // The launch is only queued until runStartedServices delivers it to the service.
        ProjectionServiceBase.launch(ScreenRecordService.class, Activity.RESULT_OK, ProjectionConsent.data());
        consent.runStartedServices();
        // Taken after the start is delivered, so the test holds the singleton the service works
        // with.
        recorder = ScreenRecorder.getInstance();
    }

    private void send(RecordCommand command) {
        // Delivering right away keeps the asserts after each send in step with the service.
        RecordServiceBase.sendCommand(ScreenRecordService.class, command);
        consent.runStartedServices();
    }

    /** The notification's view with the given id, as the notification shows it. */
    private TextView notificationView(int viewId) {
        // Uses the latest foreground notification, so after each command it reflects the current
        // state.
        Notification notification = shadowOf(consent.service(ScreenRecordService.class)).getLastForegroundNotification();
        // Applying the remote views yields real views, so reading text and clicking behave as on
        // the shown notification.
        return notification.contentView.apply(app, new FrameLayout(app)).findViewById(viewId);
    }

    /** Clicks a notification control and runs the command it sends. */
    private void clickNotification(int viewId) {
        notificationView(viewId).performClick();
        consent.runStartedServices();
    }

    @Test
    public void notificationControlsStartPauseResumeAndStop() {
        assertEquals(app.getString(R.string.record), notificationView(R.id.tv_start_stop).getText().toString());
        clickNotification(R.id.tv_start_stop);
        assertEquals(RecordState.RECORDING, recorder.state);
        assertEquals(app.getString(R.string.pause), notificationView(R.id.tv_pause_resume).getText().toString());
        clickNotification(R.id.tv_pause_resume);
        assertEquals(RecordState.PAUSE, recorder.state);
        clickNotification(R.id.tv_pause_resume);
        assertEquals(RecordState.RECORDING, recorder.state);
        // Moves the segment start 6000 ms back so the recording is past the five-second minimum
        // and the stop is accepted.
        recorder.segmentStartTime -= 6000;
        clickNotification(R.id.tv_start_stop);
        assertEquals(RecordState.IDLE, recorder.state);
    }

    @Test
    public void stopUnderFiveSecondsIsRefused() {
        // A stop straight after a start is under five seconds, so the state stays RECORDING and a
        // toast names the 5-second minimum.
        send(RecordCommand.START_REC);
        send(RecordCommand.STOP_REC);
        assertEquals(RecordState.RECORDING, recorder.state);
        assertEquals(app.getString(R.string.less_than_min_rec_duration_tip, 5), ShadowToast.getTextOfLatestToast());
        // Three seconds recorded before the pause plus 2000 ms added to accumulatedTime reach the
        // five-second minimum, so the stop while paused is accepted.
        recorder.segmentStartTime -= 3000;
        send(RecordCommand.PAUSE_REC);
        recorder.accumulatedTime += 2000;
        send(RecordCommand.STOP_REC);
        assertEquals(RecordState.IDLE, recorder.state);
    }

    @Test
    public void qualityAndResolutionGiveTheVideoSize() {
        // Portrait with sound for the table; landscape and mute are checked after it.
        SettingManager.setIsLandscape(false);
        SettingManager.setRecMute(false);
        // Each row gives quality, resolution, then expected width, height, bit rate and frame
        // rate. FHD and HD override the 480P choice, SD drops to 480x720 at 20 fps even with
        // 1080P, CUSTOM follows the resolution, and only FHD uses 4194304.
        Object[][] cases = {
                {PqMode.FHD, ResolutionMode.RES_480P, 1080, 1920, 4194304, 30},
                {PqMode.HD, ResolutionMode.RES_480P, 720, 1280, 2097152, 30},
                {PqMode.SD, ResolutionMode.RES_1080P, 480, 720, 2097152, 20},
                {PqMode.CUSTOM, ResolutionMode.RES_480P, 480, 720, 2097152, 30},
                {PqMode.CUSTOM, ResolutionMode.RES_720P, 720, 1280, 2097152, 30},
                {PqMode.CUSTOM, ResolutionMode.RES_1080P, 1080, 1920, 2097152, 30},
                {PqMode.CUSTOM, ResolutionMode.RES_2K, 1152, 2048, 2097152, 30},
        };
        for (Object[] c : cases) {
            SettingManager.setPqMode((PqMode) c[0]);
            SettingManager.setResolutionMode((ResolutionMode) c[1]);
            send(RecordCommand.START_REC);
            // The shadow exposes the values the recorder set on its MediaRecorder after this
            // start.
            ShadowMediaRecorder shadow = shadowOf(recorder.mediaRecorder);
            String name = c[0] + " " + c[1];
            assertEquals(name, c[2], shadow.getVideoWidth());
            assertEquals(name, c[3], shadow.getVideoHeight());
            assertEquals(name, c[4], shadow.getVideoEncodingBitRate());
            assertEquals(name, c[5], shadow.getVideoFrameRate());
        }
        // With landscape the last row's 2K size comes out swapped as 2048x1152, and with mute the
        // audio source reads back as 0.
        SettingManager.setIsLandscape(true);
        SettingManager.setRecMute(true);
        send(RecordCommand.START_REC);
        assertEquals(2048, shadowOf(recorder.mediaRecorder).getVideoWidth());
        assertEquals(1152, shadowOf(recorder.mediaRecorder).getVideoHeight());
        assertEquals(0, shadowOf(recorder.mediaRecorder).getAudioSource());
    }

    @Test
    public void floatViewShowsTimeAndItsPanelControlsRecording() {
        send(RecordCommand.SHOW_FLOAT);
        // The float view is held by the service instance ProjectionConsent created.
        RecordFloatView floatView = (RecordFloatView) consent.service(ScreenRecordService.class).floatView;
        // Having a parent means the view was added to a window.
        assertNotNull(floatView.mContentView.getParent());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart act as a tap on the time area, which
        // opens the control panel.
        floatView.timeContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floatView.timeContainer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, floatView.controlsContainer.getVisibility());

        floatView.startStopText.performClick();
        consent.runStartedServices();
        assertEquals(RecordState.RECORDING, recorder.state);
        // Picking a control hides the panel again.
        assertEquals(View.GONE, floatView.controlsContainer.getVisibility());
        // Moving the start back 3000 ms and running 600 ms of looper time lets the posted timer
        // redraw the text as 00:03.
        recorder.segmentStartTime -= 3000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00:03", floatView.timeText.getText().toString());
        floatView.pauseResumeText.performClick();
        consent.runStartedServices();
        assertEquals(RecordState.PAUSE, recorder.state);
        // While paused the button offers to continue.
        assertEquals(app.getString(R.string.continues), floatView.pauseResumeText.getText().toString());
        floatView.pauseResumeText.performClick();
        consent.runStartedServices();
        assertEquals(RecordState.RECORDING, recorder.state);
        // Hiding removes the pending timer task, so no update runs while the view is away.
        floatView.hide();
        assertFalse(floatView.handler.hasCallbacks(floatView.timerTask));
        floatView.show();
        // Together with the earlier 3000 ms this puts the total past the five-second minimum
        // before stopping.
        recorder.segmentStartTime -= 3000;
        floatView.startStopText.performClick();
        consent.runStartedServices();
        assertEquals(RecordState.IDLE, recorder.state);

        // The hide control removes the view from its window entirely.
        floatView.mContentView.findViewById(R.id.tv_hide_float).performClick();
        assertNull(floatView.mContentView.getParent());
    }
}
