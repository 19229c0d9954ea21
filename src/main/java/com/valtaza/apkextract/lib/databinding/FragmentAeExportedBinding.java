/*
 * Base binding for the exported-APK fragment's layout. It keeps the list view and the binding of
 * the included no-data layout, set in the constructor and final afterwards.
 */
package com.valtaza.apkextract.lib.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAeExportedBinding extends ViewDataBinding {
    @NonNull
    public final LayoutAeNoDataBinding noDataLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentAeExportedBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutAeNoDataBinding noDataLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
    }
}
