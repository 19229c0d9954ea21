// Stand-in for the player library's TrackGroup (track.TrackGroup): the formats of tracks that carry the same content.
package track;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
