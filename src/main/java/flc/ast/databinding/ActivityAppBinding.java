/*
 * Holds final handles to two ImageViews, a RecyclerView and two TextViews of one inflated layout,
 * which a generated subclass finds and hands to the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvNotData;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * ViewDataBinding gets the component, root and local field count first. Every view argument
     * must already be found, because the fields are final and are set only here.
     */
    public ActivityAppBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivConfirm, RecyclerView rvList, TextView tvNotData, TextView tvSelectAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivConfirm = ivConfirm;
        this.rvList = rvList;
        this.tvNotData = tvNotData;
        this.tvSelectAll = tvSelectAll;
    }
}
