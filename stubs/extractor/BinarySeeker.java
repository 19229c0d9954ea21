// Stand-in for the media library's binary search seeker (extractor): TimeConverter maps a time to the value
// searched for.
package extractor;

public final class BinarySeeker {
    public interface TimeConverter {
        long convertTime(long timeUs);
    }
}
