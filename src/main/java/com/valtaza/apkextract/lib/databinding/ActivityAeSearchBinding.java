/*
 * Base binding for the search screen. It holds a container FrameLayout, the back icon and the
 * SearchView, all assigned once by the implementation's constructor.
 */
package com.valtaza.apkextract.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAeSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SearchView searchView;

    public ActivityAeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageView ivBack, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.searchView = searchView;
    }
}
