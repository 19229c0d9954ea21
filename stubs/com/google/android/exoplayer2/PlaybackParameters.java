// Stand-in for the player library's PlaybackParameters: speed and pitch, handed to listeners as is.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
