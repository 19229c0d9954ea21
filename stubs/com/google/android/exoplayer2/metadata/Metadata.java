// Stand-in for the player library's timed Metadata, handed to listeners as is.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
