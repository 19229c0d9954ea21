/*
 * Keeps final ImageView and TextView handles from one layout; the constructor also receives a
 * FrameLayout, which comes first among the view arguments.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFuncBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Order matters: the subclass passes slot 3, then 1, then 2.
     */
    public ActivityFuncBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFragment, ImageView ivBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }
}
