/*
 * Base binding for the no-data layout. It holds its one text view, which is set once in the
 * constructor and kept final.
 */
package com.valtaza.apkextract.lib.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAeNoDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView noDataView;

    public LayoutAeNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noDataView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
    }
}
