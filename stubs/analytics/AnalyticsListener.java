// Stand-in for the player library's AnalyticsListener (analytics): playback events, each with the time it
// happened at; a listener overrides the ones it wants.
package analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import audio.AudioAttributes;
import selection.TrackSelectionParameters;
import text.CueGroup;
import util.FlagSet;
import video.VideoSize;

public interface AnalyticsListener {
    /** When, and in which playback state, an event happened; handed through as is. */
    final class EventTime {
    }

    /** The events of one round and the time each happened at. */
    final class Events {
        private final FlagSet flags;
        private final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }

        public EventTime getEventTime(int event) {
            return eventTimes.get(event);
        }
    }

    default void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }

    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int rotationDegrees, float pixelRatio) {
    }

    default void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    default void onMetadata(EventTime eventTime, Metadata metadata) {
    }

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {
    }

    default void onCues(EventTime eventTime, List cues) {
    }

    default void onCues(EventTime eventTime, CueGroup cueGroup) {
    }

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
    }

    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
    }

    default void onEvents(Player player, Events events) {
    }
}
