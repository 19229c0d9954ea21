/*
 * Binds a FrameLayout-rooted layout holding a CameraX PreviewView, a ViewfinderView and two
 * ImageViews, passing them to the parent constructor. mapBindings fills a five-entry array using
 * ids given slots 1 to 4, and the private constructor passes slots 3, 4, 1 and 2 in that order.
 * dirtyFlags records pending rebind work under this object's lock; with no variables bound,
 * executeBindings only clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

import kwxx.sjtpzs.kng.R;

public class ActivityFileScanQrBindingImpl extends ActivityFileScanQrBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // previewView and viewfinderView take slots 1 and 2 but are passed third and fourth, after
        // ivBack (slot 3) and ivFlashlight (slot 4).
        viewIdMap.put(R.id.previewView, 1);
        viewIdMap.put(R.id.viewfinderView, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.ivFlashlight, 4);
    }

    public long dirtyFlags;

    public ActivityFileScanQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ActivityFileScanQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (PreviewView) bindings[1], (ViewfinderView) bindings[2]);
        dirtyFlags = 0xffffffffffffffffL;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
