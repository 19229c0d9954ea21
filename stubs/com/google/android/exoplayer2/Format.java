// Stand-in for the player library's Format (also named exoplayer2 o_2): a track format; width and height of the
// video, -1 when unknown.
package com.google.android.exoplayer2;

public final class Format {
    public int width = -1;
    public int height = -1;
}
