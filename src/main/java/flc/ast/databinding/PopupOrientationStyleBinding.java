/*
 * Keeps a never-null RecyclerView and two text views of a popup layout, supplied by the generated
 * subclass at construction and never reassigned.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupOrientationStyleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;


    /**
     * Only stores the views; the subclass finds them in the layout before this runs.
     */
    public PopupOrientationStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList, TextView tvCancel, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
