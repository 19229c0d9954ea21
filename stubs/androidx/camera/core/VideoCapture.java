// Stand-in for CameraX's VideoCapture: c(release, encoder) is the deferred call that releases the video
// encoder once the camera surface is let go, when asked to.
package androidx.camera.core;

import android.media.MediaCodec;

public final class VideoCapture {
    public static void c(boolean releaseEncoder, MediaCodec encoder) {
        if (releaseEncoder && encoder != null) {
            encoder.release();
        }
    }
}
