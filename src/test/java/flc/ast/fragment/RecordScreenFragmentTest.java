/*
 * Tests the screen recording tab against the ScreenRecorder singleton. The record button asks for
 * capture consent through ProjectionConsent, and the services the tab starts are run by hand with
 * runStartedServices. The tab shows elapsed time computed from the recorder's segmentStartTime. A
 * second tap before five seconds only toasts record_limit; a later tap stops recording, releases
 * the MediaRecorder and inserts the video into MediaStore. Settings popups write their choices to
 * SettingManager and relabel their rows.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;
import com.valtaza.screenshot.ResolutionMode;
import com.valtaza.screenshot.SettingManager;

import app.screenrecord.ProjectionConsent;
import app.screenrecord.ScreenRecorder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import kwxx.sjtpzs.kng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordScreenFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private RecordScreenFragment fragment;

    @Before
    public void setUp() {
        // Clearing the singleton means each test starts with no recorder and no listeners from
        // earlier tabs.
        ScreenRecorder.instance = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RecordScreenFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Test
    public void recordButtonRecordsThePickedResolutionAndStopsAfterFiveSeconds() throws Exception {
        // With audio permission already granted, the record tap goes straight to capture consent.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ProjectionConsent consent = new ProjectionConsent();
        // Item 3 of the rate popup is 2K, which records at 1152 by 2048 below.
        choose(fragment.mDataBinding.llRate, 3);
        assertEquals("2K", fragment.mDataBinding.tvRate.getText().toString());
        fragment.mDataBinding.flRecordingScreen.performClick();
        // Accepts the consent request with RESULT_OK.
        ProjectionConsent.answer(Activity.RESULT_OK);
        consent.runStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A second run after 600 ms of looper time picks up services started by delayed work in
        // between; only then is the state RECORDING.
        consent.runStartedServices();
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        assertEquals(RecordState.RECORDING, recorder.state);
        MediaRecorder mediaRecorder = recorder.mediaRecorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mediaRecorder).getState());
        assertEquals(1152, shadowOf(mediaRecorder).getVideoWidth());
        assertEquals(2048, shadowOf(mediaRecorder).getVideoHeight());

        // Moving the start back 2000 ms ages the recording without waiting; with the next 600 ms
        // tick, about 2.6 s has passed and the label shows 00:00:02.
        recorder.segmentStartTime -= 2000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00:00:02", fragment.mDataBinding.tvDuration.getText().toString());
        // At about two seconds the stop tap is refused with record_limit, and recording goes on.
        fragment.mDataBinding.flRecordingScreen.performClick();
        assertEquals(app.getString(R.string.record_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(RecordState.RECORDING, recorder.state);

        // Another 4000 ms puts the elapsed time at about 6.6 s, past the five-second minimum, so
        // the next tap stops.
        recorder.segmentStartTime -= 4000;
        // A small output file must exist for the save step to insert.
        new File(recorder.outputPath).getParentFile().mkdirs();
        Files.write(new File(recorder.outputPath).toPath(), new byte[]{1, 2, 3});
        fragment.mDataBinding.flRecordingScreen.performClick();
        // Runs the stop service that the tap started.
        consent.runStartedServices();
        assertEquals(RecordState.IDLE, recorder.state);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mediaRecorder).getState());
        assertEquals(app.getString(R.string.save_album_shot_tips), ShadowToast.getTextOfLatestToast());
        // After stopping, the duration label returns to its start text.
        assertEquals(app.getString(R.string.kslz_text), fragment.mDataBinding.tvDuration.getText().toString());
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.getUri());

        // A new tab neither saves the finished video again nor leaves the old tab listening.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new RecordScreenFragment()).commitNow();
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        // One listener left means only the new tab is registered.
        assertEquals(1, recorder.listeners.size());
    }

    @Test
    public void deniedCaptureConsentStartsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.mDataBinding.flRecordingScreen.performClick();
        // Declining consent must end with the permission_no_granted toast and no service started.
        ProjectionConsent.answer(Activity.RESULT_CANCELED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.permission_no_granted), ShadowToast.getTextOfLatestToast());
        // getNextStartedService returns null when no service was started at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Opens a settings row's popup, picks an item and confirms. */
    private void choose(View row, int position) {
        // The popup's rows sit inside its list's first child; the confirm button applies the
        // clicked item.
        row.performClick();
        ViewGroup list = (ViewGroup) ((ViewGroup) host.findViewById(R.id.rvList)).getChildAt(0);
        list.getChildAt(position).performClick();
        host.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void settingsPopupsChangeSettingsAndLabels() {
        // Item 2 of the rate popup is 480P.
        choose(fragment.mDataBinding.llRate, 2);
        assertEquals("480P", fragment.mDataBinding.tvRate.getText().toString());
        assertEquals(ResolutionMode.RES_480P, SettingManager.getResolutionMode());
        choose(fragment.mDataBinding.llOrientation, 0);
        assertEquals("Landscape", fragment.mDataBinding.tvOrientation.getText().toString());
        assertTrue(SettingManager.getIsLandscape());
        choose(fragment.mDataBinding.llVoice, 1);
        assertEquals("Mute", fragment.mDataBinding.tvVoice.getText().toString());
        assertTrue(SettingManager.getRecMute());
        // With overlay permission granted, choosing to show the float window starts a service
        // whose cmd extra is SHOW_FLOAT.
        ShadowSettings.setCanDrawOverlays(true);
        choose(fragment.mDataBinding.llFloat, 0);
        assertEquals("Show float window", fragment.mDataBinding.tvFloat.getText().toString());
        assertEquals(RecordCommand.SHOW_FLOAT, shadowOf(app).getNextStartedService().getSerializableExtra("cmd"));
    }
}
