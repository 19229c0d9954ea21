// Stand-in for the player's seek and chunk listener (listener.Listener): the calls SourceAdapter answers.
package listener;

import format.MediaFormat;

public interface Listener {
    boolean isSeekable();

    long getSeekSpeed(long currentTime, long seekAngle);

    long getChunkStartUs(long currentTime, long preDuration);

    long getChunkEndUs(long currentTime, long nextDuration);

    long getMaxSeekUs(long currentTime, long seekAngle);

    long getMinSeekUs(long currentTime, long seekAngle);

    long getAdjustedSeekPositionUs(long positionUs);

    long getPlaybackRate(long speed);

    long getStartPositionUs();

    MediaFormat getTrackSource(long type);
}
