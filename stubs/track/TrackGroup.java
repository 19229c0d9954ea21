// Stand-in for the player library's TrackGroup (track.TrackGroup): the formats of tracks that carry the same content.
package track;

import com.google.android.exoplayer2.o_2;

public final class TrackGroup {
    public final int length;
    public final o_2[] formats;

    public TrackGroup(o_2... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
