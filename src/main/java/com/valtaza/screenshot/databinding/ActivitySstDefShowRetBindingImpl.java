/*
 * Binds the views of the image result layout: the root linear layout, the title bar, the photo
 * view and the event container, with no variables or observed fields. The constructor finds the
 * views by id and places them into slots, then marks everything dirty so that a rebind is
 * requested. executeBindings only clears the dirty flag, because it has nothing else to evaluate.
 */
package com.valtaza.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;

import kwxx.sjtpzs.kng.R;

@SuppressWarnings("unchecked")
public class ActivitySstDefShowRetBindingImpl extends ActivitySstDefShowRetBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; these ids map to slots 1 to 3, which the private constructor casts
        // to the title bar, the photo view and the container.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.photoView, 2);
        sViewsWithIds.put(R.id.rlEv1Container, 3);
    }

    public long mDirtyFlags = -1L;

    public ActivitySstDefShowRetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivitySstDefShowRetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PhotoView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TitleBar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, since nothing else is tracked; 0x1 marks a pending
                // rebind until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
