// Stand-in for CameraX's YuvToJpegProcessor: a(processor, completer) closes it and keeps the completer that the
// end of the image in progress completes.
package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class YuvToJpegProcessor {
    public boolean closed;
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;

    @SuppressWarnings("unchecked")
    public static Object a(YuvToJpegProcessor processor, CallbackToFutureAdapter.Completer completer) {
        processor.closed = true;
        processor.closeCompleter = completer;
        return "YuvToJpegProcessor-close";
    }
}
