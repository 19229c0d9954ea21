/*
 * Holds five views of one layout as final fields, two ImageViews and three TextViews. The
 * constructor stores them once, after the binding component, root and observed-field count go to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvAppScreenStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView orientationImage;

    @NonNull
    public final TextView orientationText;

    @NonNull
    public final TextView packageText;


    /**
     * Parameters follow the fields' alphabetical order, not the slot order of
     * ItemRvAppScreenStyleBindingImpl's viewIdMap, so callers must match views to fields by name.
     */
    public ItemRvAppScreenStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView nameText, ImageView orientationImage, TextView orientationText, TextView packageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.orientationImage = orientationImage;
        this.orientationText = orientationText;
        this.packageText = packageText;
    }
}
