/*
 * Binds a popup layout whose LinearLayout root holds a list and two text views. No variable or
 * observed field exists, so after construction the only state is whether a rebind is pending.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.sjtpzs.kng.R;

public class PopupVoiceStyleBindingImpl extends PopupVoiceStyleBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root and these three take 1 to 3, so the array size of 4 passed to
        // mapBindings covers them.
        viewIdMap.put(R.id.rvList, 1);
        viewIdMap.put(R.id.tvCancel, 2);
        viewIdMap.put(R.id.tvConfirm, 3);
    }

    public long dirtyFlags;

    public PopupVoiceStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private PopupVoiceStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots line up with parameter order: 1 list, 2 cancel, 3 confirm.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        // The plain layout tag was cleared just before this, so the root keeps no plain tag and
        // carries this binding under the library's key.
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
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
