/*
 * Keeps one layout's single TextView, optionText, as a final field. The constructor stores it
 * after the binding component, root and observed-field count reach ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvOptionStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView optionText;


    public ItemRvOptionStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView optionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionText = optionText;
    }
}
