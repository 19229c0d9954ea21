// Stand-in for the player library's player implementation (exoplayer2 l_2): L is its current media metadata;
// c_2 is its component listener, this$0 the player it belongs to.
package com.google.android.exoplayer2;

public final class l_2 {
    public static int e0;

    public s_2 L;

    public static final class c_2 {
        public final l_2 this$0;

        public c_2(l_2 player) {
            this.this$0 = player;
        }
    }
}
