// Stand-in for the player library's track format (exoplayer2 o_2): q is the video width, r the height, -1 when unknown.
package com.google.android.exoplayer2;

public final class o_2 {
    public int q = -1;
    public int r = -1;
}
