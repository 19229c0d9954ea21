// Stand-in for the player library's RtspMessageChannel (also named exoplayer2.source.rtsp b_2): MessageListener
// is its message listener.
package com.google.android.exoplayer2.source.rtsp;

public final class RtspMessageChannel {
    public interface MessageListener {
    }
}
