/*
 * Gives typed references to the views of a layout that has no data variables. The constructor
 * collects the root and six id-tagged views through viewIdMap, hands the cast views to the parent,
 * then calls invalidateAll. requestRebind then leads to executeBindings, which only clears
 * dirtyFlags, so hasPendingBindings reads true between those two calls and false after them.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kwxx.sjtpzs.kng.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 holds the root, so
     * these 6 ids need 7 slots.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.flContainer, 1);
        viewIdMap.put(R.id.tabCast, 2);
        viewIdMap.put(R.id.tabRecord, 3);
        viewIdMap.put(R.id.tabTransfer, 4);
        viewIdMap.put(R.id.tabOrientation, 5);
        viewIdMap.put(R.id.tabTime, 6);
    }

    /**
     * Nonzero means a rebind is pending: invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    public long dirtyFlags;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the third is
        // bindings[5], which viewIdMap gives to tabOrientation.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4]);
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
