package app.media;

/**
 * One source of timed media events. Long.MIN_VALUE from getNextEventTimeUs or getBufferedPositionUs
 * means the source has nothing to report.
 */
public interface MediaSource {
    long getNextEventTimeUs();

    /** Advances the source's events due by timeUs; true when it made progress. */
    boolean advanceTo(long timeUs);

    long getBufferedPositionUs();

    void discardBuffer(long positionUs);

    boolean isLoading();
}
