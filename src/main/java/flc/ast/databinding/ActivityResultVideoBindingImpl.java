/*
 * Builds the concrete binding for a layout with a back image, a video player and no data
 * variables. The constructor resolves the root and two id-tagged views through viewIdMap into a
 * three-slot array, passes them up, and calls invalidateAll. requestRebind then leads to
 * executeBindings, which has nothing to bind and just zeroes dirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import kwxx.sjtpzs.kng.R;

public class ActivityResultVideoBindingImpl extends ActivityResultVideoBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.backImage, 1);
        viewIdMap.put(R.id.videoPlayer, 2);
    }

    public long dirtyFlags;

    public ActivityResultVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ActivityResultVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is backImage and slot 2 is videoPlayer; if the videoPlayer view is not a
        // StandardGSYVideoPlayer, this cast throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (StandardGSYVideoPlayer) bindings[2]);
        dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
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
