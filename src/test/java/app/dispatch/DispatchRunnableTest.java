/*
 * DispatchRunnable has one constructor per target. Each test builds one, calls run() directly on
 * the test thread and checks the single effect: the camera control's active state, an encoder
 * release, or a flag handed to an audio listener.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.camera.camera2.interop.Camera2CameraControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;

import audio.AudioEventListener;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    @Test
    public void cameraControlDispatchAppliesActiveState() {
        Camera2CameraControl control = new Camera2CameraControl();
        // Runs true and then false on the same control, so the second call must overwrite the
        // first.
        new DispatchRunnable(control, true).run();
        assertTrue(control.isActive());
        new DispatchRunnable(control, false).run();
        assertFalse(control.isActive());
    }

    /** Records the codec's native release. */
    @Implements(MediaCodec.class)
    public static class ReleaseRecordingShadow extends ShadowMediaCodec {
        /**
         * Set when the codec's release reaches the native step.
         */
        boolean released;

        @Implementation
        protected void native_release() {
            released = true;
        }
    }

    @Test
    @Config(shadows = ReleaseRecordingShadow.class)
    public void encoderDispatchReleasesOnlyWhenAsked() throws Exception {
        // Created while the shadow is installed, so Shadow.extract returns a
        // ReleaseRecordingShadow for it.
        MediaCodec kept = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        // A false flag leaves the codec unreleased; a true flag releases it.
        new DispatchRunnable(false, kept).run();
        assertFalse(((ReleaseRecordingShadow) Shadow.extract(kept)).released);

        MediaCodec released = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        new DispatchRunnable(true, released).run();
        assertTrue(((ReleaseRecordingShadow) Shadow.extract(released)).released);
    }

    @Test
    public void audioDispatchPassesFlagToListener() {
        List<Boolean> seen = new ArrayList<>();
        // seen::add records each flag the dispatcher passes on, in call order.
        AudioEventListener.EventDispatcher dispatcher = new AudioEventListener.EventDispatcher(seen::add);
        new DispatchRunnable(dispatcher, true).run();
        new DispatchRunnable(dispatcher, false).run();
        assertEquals(List.of(true, false), seen);
    }
}
