/*
 * Declares final fields for two ImageViews, a StkRecycleView and a TextView from one layout. The
 * constructor passes component, root and field count up before storing each view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityFileSendProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final StkRecycleView rvList;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow field order, not slot order; the subclass sends bindings[1], [3], [4] and
     * [2].
     */
    public ActivityFileSendProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivProgress, StkRecycleView rvList, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivProgress = ivProgress;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }
}
