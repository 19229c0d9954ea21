// Stand-in for CameraX's WaitForRepeatingRequestStart: a(self, completer) keeps the completer that the first
// repeating capture request completes.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    public CallbackToFutureAdapter.Completer<Void> startStreamingCompleter;

    @SuppressWarnings("unchecked")
    public static Object a(WaitForRepeatingRequestStart self, CallbackToFutureAdapter.Completer completer) {
        self.startStreamingCompleter = completer;
        return "WaitForRepeatingRequestStart[" + self + "]";
    }
}
