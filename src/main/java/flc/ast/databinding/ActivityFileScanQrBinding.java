/*
 * Base binding for the QR scanning screen. It holds the back and flashlight icons, the camera
 * preview and the viewfinder overlay, each set once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import com.king.zxing.ViewfinderView;

public abstract class ActivityFileScanQrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;


    /**
     * The arguments run alphabetically by field name, not in the order the views appear on screen,
     * so callers must pass them in this order.
     */
    public ActivityFileScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivFlashlight, PreviewView previewView, ViewfinderView viewfinderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivFlashlight = ivFlashlight;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }
}
