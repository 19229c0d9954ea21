/*
 * Base binding for the screen that shows a finished screenshot. It holds the zoomable image view,
 * a container view and the title bar, each set once by the constructor.
 */
package com.valtaza.screenshot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;

public abstract class ActivitySstDefShowRetBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final RelativeLayout rlEv1Container;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The views arrive in the order the constructor lists them and are stored in final fields, so
     * they cannot be swapped later.
     */
    public ActivitySstDefShowRetBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView, RelativeLayout rlEv1Container, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.rlEv1Container = rlEv1Container;
        this.titleBar = titleBar;
    }
}
