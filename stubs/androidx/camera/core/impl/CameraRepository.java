// Stand-in for CameraX's CameraRepository: a(repository, completer) keeps the completer that the release of its
// cameras completes.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
    public CallbackToFutureAdapter.Completer<Void> deinitCompleter;

    @SuppressWarnings("unchecked")
    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        repository.deinitCompleter = completer;
        return "CameraRepository-deinit";
    }
}
