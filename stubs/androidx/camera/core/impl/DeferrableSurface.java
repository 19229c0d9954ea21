// Stand-in for CameraX's DeferrableSurface: b(surface, completer) keeps the completer that the surface's
// termination completes.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferrableSurface {
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;

    @SuppressWarnings("unchecked")
    public static Object b(DeferrableSurface surface, CallbackToFutureAdapter.Completer completer) {
        surface.terminationCompleter = completer;
        return "DeferrableSurface-termination(" + surface + ")";
    }
}
