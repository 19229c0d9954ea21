// Stand-in for the player library's MediaMetadata (also named exoplayer2 s_2), handed to listeners as is.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
