// Stand-in for the player library's Player (also named exoplayer2 y_2): the player whose events listeners get,
// and its available commands.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import text.CueGroup;
import video.VideoSize;

public interface Player {
    /** The commands the player accepts, handed to listeners as is. */
    final class Commands {
    }

    /** The player's events (y_2.d_2). */
    interface Listener {
        void onMediaMetadataChanged(MediaMetadata mediaMetadata);

        void onDeviceInfoChanged(DeviceInfo deviceInfo);

        void onMetadata(Metadata metadata);

        void onCues(List<?> cues);

        void onCues(CueGroup cueGroup);

        void onVideoSizeChanged(VideoSize videoSize);
    }
}
