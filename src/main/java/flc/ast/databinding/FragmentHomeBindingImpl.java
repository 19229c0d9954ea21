/*
 * Concrete binding for the seven-view layout declared by the parent, with no data variables. The
 * constructor resolves the root and seven id-tagged views through viewIdMap into an eight-slot
 * array, casts each into the parent's fields, then calls invalidateAll. requestRebind leads to
 * executeBindings, which only clears dirtyFlags, so hasPendingBindings is true between those
 * calls.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kwxx.sjtpzs.kng.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * ivSearch takes slot 1, the four LinearLayouts slots 2 to 5 and the two FrameLayouts slots 6
     * and 7; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivSearch, 1);
        viewIdMap.put(R.id.llLocalImg, 2);
        viewIdMap.put(R.id.llLocalVideo, 3);
        viewIdMap.put(R.id.llLocalAudio, 4);
        viewIdMap.put(R.id.llCastRecord, 5);
        viewIdMap.put(R.id.vEventContainer1, 6);
        viewIdMap.put(R.id.vEventContainer5, 7);
    }

    public long dirtyFlags;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven mapped ids plus the root slot; an id that is not found leaves its slot
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llCastRecord is bindings[5] yet comes second, because the parent takes the LinearLayouts
        // sorted by name: CastRecord, LocalAudio (4), LocalImg (2), LocalVideo (3).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (FrameLayout) bindings[6], (FrameLayout) bindings[7]);
        // The invalidateAll call at the end of the constructor replaces this all-ones value with
        // 1.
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
        // No variable fields exist here, so nothing is stored and true is returned for any id.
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
