/*
 * Base binding for the app-list fragment's layout. It holds the list view and the separate binding
 * of the included no-data layout, both set once in the constructor and never changed.
 */
package com.valtaza.apkextract.lib.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAeAppListBinding extends ViewDataBinding {
    @NonNull
    public final LayoutAeNoDataBinding layoutNoData;

    @NonNull
    public final RecyclerView rvApp;

    public FragmentAeAppListBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutAeNoDataBinding layoutNoData, RecyclerView rvApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoData = layoutNoData;
        this.rvApp = rvApp;
    }
}
