/*
 * Exposes one layout's single TextView, titleText, as a final field. The constructor stores it
 * after forwarding its first three arguments to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvResolutionStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;


    public ItemRvResolutionStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
