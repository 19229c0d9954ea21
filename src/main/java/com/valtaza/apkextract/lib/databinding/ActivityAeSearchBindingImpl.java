/*
 * Binds the search screen's layout to its back icon, search field and content container. The
 * constructor collects the views under the root into an array. It passes the three views to the
 * base class, tags the root and asks for a first rebind. The layout has no variables or observed
 * fields, so a rebind only clears the dirty flag and touches no view.
 */
package com.valtaza.apkextract.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kwxx.sjtpzs.kng.R;

public class ActivityAeSearchBindingImpl extends ActivityAeSearchBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, so slots 1 to 3 are the back icon, the search field and the container.
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.searchView, 2);
        viewIdMap.put(R.id.flContainer, 3);
    }

    public long dirtyFlags;

    public ActivityAeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three id-mapped views in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ActivityAeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[1], (SearchView) bindings[2]);
        // invalidateAll replaces this all-ones value with 1 straight away, so what matters is only
        // that the flags are non-zero before the first rebind.
        dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the root view to this binding, so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending; hasPendingBindings reads the flag
            // under the same lock.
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
            // Nothing is bound, so clearing the flag is the whole rebind, and hasPendingBindings
            // returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
