// Stand-in for the player library's media metadata (exoplayer2 s_2), handed to listeners as is.
package com.google.android.exoplayer2;

public final class s_2 {
}
