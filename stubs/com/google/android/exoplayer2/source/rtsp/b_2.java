// Stand-in for the player library's RTSP message channel (exoplayer2.source.rtsp b_2): a is its message listener.
package com.google.android.exoplayer2.source.rtsp;

public final class b_2 {
    public interface a {
    }
}
