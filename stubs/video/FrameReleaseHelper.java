// Stand-in for the media library's video frame release helper (video): the display's vsync period and the
// offset frames are released at; DisplayHelper.Listener is told of the display to read them from.
package video;

import android.view.Display;

public final class FrameReleaseHelper {
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public static final class DisplayHelper {
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
