// Stand-in for the player library's DRM session event listener (exoplayer2.drm e_2): a is its dispatcher, whose
// e(error) reports a session manager error to every listener added.
package com.google.android.exoplayer2.drm;

import java.util.concurrent.CopyOnWriteArrayList;

public interface e_2 {
    void onDrmSessionManagerError(Exception error);

    final class a {
        public final CopyOnWriteArrayList<e_2> listeners = new CopyOnWriteArrayList<>();

        public void e(Exception error) {
            for (e_2 listener : listeners) {
                listener.onDrmSessionManagerError(error);
            }
        }
    }
}
