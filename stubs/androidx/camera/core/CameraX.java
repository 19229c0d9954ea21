// Stand-in for CameraX's CameraX: initialises once against the device's camera service; getInitializeFuture()
// completes when the service has listed its cameras, or fails with the service's error.
package androidx.camera.core;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraX {
    private final ListenableFuture<Void> initializeFuture;

    public CameraX(Context context) {
        initializeFuture = CallbackToFutureAdapter.getFuture(completer -> {
            try {
                context.getSystemService(CameraManager.class).getCameraIdList();
                completer.set(null);
            } catch (CameraAccessException | RuntimeException e) {
                completer.setException(e);
            }
            return "CameraX-initialize";
        });
    }

    public ListenableFuture<Void> getInitializeFuture() {
        return initializeFuture;
    }
}
