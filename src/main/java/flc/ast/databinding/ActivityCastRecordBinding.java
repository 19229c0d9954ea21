/*
 * Keeps final references to two ImageViews, two RecyclerViews and a TextView from one layout.
 * ViewDataBinding receives the component, root and field count before the views a generated
 * subclass found are stored.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCastRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvTab;

    @NonNull
    public final TextView tvNotData;

    /**
     * rvList and rvTab share a type, so swapping their arguments compiles but binds each field to
     * the other list.
     */
    public ActivityCastRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivClear, RecyclerView rvList, RecyclerView rvTab, TextView tvNotData, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rvList = rvList;
        this.rvTab = rvTab;
        this.tvNotData = tvNotData;
    }
}
