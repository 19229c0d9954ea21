// Stand-in for the player library's DrmSessionEventListener (also named exoplayer2.drm e_2): EventDispatcher is
// its dispatcher, whose drmSessionManagerError(error) reports a session manager error to every listener added.
package com.google.android.exoplayer2.drm;

import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);

    final class EventDispatcher {
        public final CopyOnWriteArrayList<DrmSessionEventListener> listeners = new CopyOnWriteArrayList<>();

        public void drmSessionManagerError(Exception error) {
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmSessionManagerError(error);
            }
        }
    }
}
