/*
 * Packs one of three deferred calls into a Runnable. A constructor picks the tag from its argument
 * types and stores the target and the boolean, and run later routes both to the matching static
 * call or listener callback.
 */
package app.dispatch;

import android.media.MediaCodec;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

import audio.AudioEventListener;

public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 for the camera control, 1 for the media codec and 2 for the
     * audio event dispatcher. run switches on it to know how to cast payload.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public DispatchRunnable(Camera2CameraControl camera2CameraControl, boolean enabled) {
        this.kind = 0;
        this.payload = camera2CameraControl;
        this.flag = enabled;
    }

    public DispatchRunnable(boolean enabled, MediaCodec mediaCodec) {
        this.kind = 1;
        this.flag = enabled;
        this.payload = mediaCodec;
    }

    public DispatchRunnable(AudioEventListener.EventDispatcher dispatcher, boolean enabled) {
        this.kind = 2;
        this.payload = dispatcher;
        this.flag = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) this.payload, this.flag);
                return;
            case 1:
                VideoCapture.c(this.flag, (MediaCodec) this.payload);
                return;
            // Tag 2 lands here, and the boolean goes to the dispatcher's listener as the new
            // skip-silence state.
            default:
                AudioEventListener.EventDispatcher dispatcher = (AudioEventListener.EventDispatcher) this.payload;
                boolean enabled = this.flag;
                AudioEventListener listener = dispatcher.listener;
                listener.onSkipSilenceEnabledChanged(enabled);
                return;
        }
    }
}
