// Stand-in for CameraX's LiveDataObservable: holds the latest value; d(observable, completer) completes with it.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable<T> {
    public volatile T value;

    @SuppressWarnings("unchecked")
    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        completer.set(observable.value);
        return observable + " [fetch]";
    }
}
