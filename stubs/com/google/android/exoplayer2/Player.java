// Stand-in for the player library's Player: the player whose events listeners get, and its available commands.
package com.google.android.exoplayer2;

public interface Player {
    /** The commands the player accepts, handed to listeners as is. */
    final class Commands {
    }
}
