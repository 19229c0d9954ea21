/*
 * Binds the exported-list fragment's layout. The root, the list and the no-data include's root are
 * mapped into three slots, and the include is bound into its own binding object. Both go to the
 * base class, and then a rebind is requested. As nothing is bound, the dirty flag is set on
 * creation and cleared by executeBindings.
 */
package com.valtaza.apkextract.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.sjtpzs.kng.R;

public class FragmentAeExportedBindingImpl extends FragmentAeExportedBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots are indexes into the array that mapBindings returns: 1 is the RecyclerView, 2 the
        // include's root view, and 0 the FrameLayout root.
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.noDataLayout, 2);
    }

    public long dirtyFlags;

    public FragmentAeExportedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentAeExportedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // DataBindingUtil.bind turns the include's root view into its own binding object before it
        // reaches the base class field.
        super(bindingComponent, root, 0, (LayoutAeNoDataBinding) DataBindingUtil.bind((View) bindings[2]), (RecyclerView) bindings[1]);
        dirtyFlags = 0xffffffffffffffffL;
        ((FrameLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value reads as a pending rebind in hasPendingBindings.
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
            // With no bound variables, resetting the flag is all a rebind does.
            this.dirtyFlags = 0;
        }
    }
}
