// Stand-in for the player library's RtspClient (also named exoplayer2.source.rtsp f_2): MessageSender is its
// message sender.
package com.google.android.exoplayer2.source.rtsp;

public final class RtspClient {
    public static final class MessageSender {
    }
}
