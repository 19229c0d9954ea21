/*
 * Keeps one layout's indicatorView, typed as plain View, and its TextView titleText as final
 * fields. The constructor stores them after its first three arguments go to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvScreenTabStyleBinding extends ViewDataBinding {
    @NonNull
    public final View indicatorView;

    @NonNull
    public final TextView titleText;


    public ItemRvScreenTabStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, View indicatorView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.titleText = titleText;
    }
}
