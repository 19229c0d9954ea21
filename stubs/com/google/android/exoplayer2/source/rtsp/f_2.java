// Stand-in for the player library's RTSP client (exoplayer2.source.rtsp f_2): d_2 is its message sender.
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
    public static final class d_2 {
    }
}
