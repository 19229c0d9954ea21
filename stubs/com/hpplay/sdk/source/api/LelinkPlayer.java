// Stand-in for the Lelink cast SDK's player: pushes a picture, video or audio to the connected receiver and
// remembers what is playing there. Nothing is pushed while no receiver is connected.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    private final LelinkSourceSDK sdk;
    private LelinkPlayerInfo playing;
    private LelinkServiceInfo playingOn;

    public LelinkPlayer(LelinkSourceSDK sdk) {
        this.sdk = sdk;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        LelinkServiceInfo receiver = sdk.getConnected();
        if (receiver != null) {
            playing = info;
            playingOn = receiver;
        }
    }

    /** What the connected receiver plays, or null when none is connected or nothing was pushed to it. */
    public LelinkPlayerInfo getPlayingInfo() {
        return playingOn != null && playingOn.equals(sdk.getConnected()) ? playing : null;
    }
}
