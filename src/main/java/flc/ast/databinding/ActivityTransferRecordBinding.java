/*
 * Holds final references to four views of one layout: a back ImageView, a RecyclerView and two
 * TextViews. The constructor first hands the binding component, root and local field count to
 * ViewDataBinding, then stores the views in parameter order, which is grouped by type and then
 * sorted by name.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTransferRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvTitle;


    public ActivityTransferRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rvList, TextView tvNoData, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }
}
