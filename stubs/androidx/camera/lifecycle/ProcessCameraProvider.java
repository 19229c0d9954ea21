// Stand-in for CameraX's ProcessCameraProvider: c(provider, cameraX, completer) is the deferred call that
// completes with cameraX once it has initialised, or with its failure; d(context, cameraX) is the app's provider
// over that CameraX.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();

    public CameraX cameraX;
    public Context context;

    public static ProcessCameraProvider d(Context context, CameraX cameraX) {
        sAppInstance.cameraX = cameraX;
        sAppInstance.context = context.getApplicationContext();
        return sAppInstance;
    }

    @SuppressWarnings("unchecked")
    public static Object c(ProcessCameraProvider provider, CameraX cameraX, CallbackToFutureAdapter.Completer completer) {
        ListenableFuture<Void> initializeFuture = cameraX.getInitializeFuture();
        initializeFuture.addListener(() -> {
            try {
                initializeFuture.get();
                completer.set(cameraX);
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException | CancellationException e) {
                completer.setCancelled();
            }
        }, Runnable::run);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
