// Stand-in for the player library's Tracks: the current tracks, handed to listeners as is.
package com.google.android.exoplayer2;

public final class Tracks {
}
