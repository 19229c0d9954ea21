// Stand-in for the player library's DeviceInfo (also named exoplayer2 i_2): the playback device, handed to listeners as is.
package com.google.android.exoplayer2;

public final class DeviceInfo {
}
