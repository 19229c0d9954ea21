/*
 * Holds four views of one layout as final fields: the TextViews beforeText, durationText and
 * nameText, and the ImageView iconImage. The constructor stores them all after the binding
 * component, root and observed-field count go to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvScreenAppUseStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView beforeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;


    /**
     * Three TextViews sit among the parameters, and any swap among them compiles, so their order
     * must be kept by hand.
     */
    public ItemRvScreenAppUseStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView beforeText, TextView durationText, ImageView iconImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beforeText = beforeText;
        this.durationText = durationText;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }
}
