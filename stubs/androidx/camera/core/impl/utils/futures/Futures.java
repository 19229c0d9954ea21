// Stand-in for CameraX's Futures: a(source, completer) completes the completer with the source future's outcome.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import futures.SourceFuture;

public final class Futures {
    @SuppressWarnings("unchecked")
    public static Object a(SourceFuture source, CallbackToFutureAdapter.Completer completer) {
        ListenableFuture<?> future = source.future;
        // Cancelling the completer's future in this stub leaves the source future running, whereas
        // CameraX's propagation can pass that cancellation back to the source.
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException | CancellationException e) {
                completer.setCancelled();
            }
        }, Runnable::run);
        return "propagate[" + future + "]";
    }
}
