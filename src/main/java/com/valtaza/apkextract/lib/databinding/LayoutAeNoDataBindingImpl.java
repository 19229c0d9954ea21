/*
 * Binds the no-data layout. The constructor maps the root and the text view into a two-slot array
 * and passes the text view to the base class. It tags the root and requests a rebind. The layout
 * has no variables, so the dirty flag is the only state, set on creation and cleared by
 * executeBindings.
 */
package com.valtaza.apkextract.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kwxx.sjtpzs.kng.R;

public class LayoutAeNoDataBindingImpl extends LayoutAeNoDataBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The text view takes slot 1; slot 0 is the FrameLayout root.
        viewIdMap.put(R.id.noDataView, 1);
    }

    public long dirtyFlags;

    public LayoutAeNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the array size: the root plus the single id-mapped text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private LayoutAeNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        dirtyFlags = 0xffffffffffffffffL;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Puts the flags at 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // No views or variables are bound, so only the flag is reset.
            this.dirtyFlags = 0;
        }
    }
}
