/*
 * Exposes one layout's only TextView, countText, as a final field. The constructor stores it once
 * ViewDataBinding has the binding component, root and observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvClassifyCountStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;


    public ItemRvClassifyCountStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }
}
