/*
 * Gives typed access to one layout's ImageView icon and TextView nameText. The constructor hands
 * its first three arguments to ViewDataBinding and stores the two views, which
 * ItemCastScreenBindingImpl supplies from its mapped array.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCastScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;


    public ItemCastScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.nameText = nameText;
    }
}
