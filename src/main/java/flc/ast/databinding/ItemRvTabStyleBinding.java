/*
 * Holds never-null references to a plain view and a text view of a list-row layout, given by the
 * generated subclass and fixed once built.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvTabStyleBinding extends ViewDataBinding {
    @NonNull
    public final View tvBg;

    @NonNull
    public final TextView tvTitle;


    public ItemRvTabStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, View tvBg, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBg = tvBg;
        this.tvTitle = tvTitle;
    }
}
