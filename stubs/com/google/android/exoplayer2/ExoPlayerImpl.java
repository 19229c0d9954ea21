// Stand-in for the player library's player implementation ExoPlayerImpl (also named exoplayer2 l_2):
// mediaMetadata is its current media metadata; ComponentListener is its component listener, player the player
// it belongs to.
package com.google.android.exoplayer2;

public final class ExoPlayerImpl {
    public MediaMetadata mediaMetadata;

    public static final class ComponentListener {
        public final ExoPlayerImpl player;

        public ComponentListener(ExoPlayerImpl player) {
            this.player = player;
        }
    }
}
