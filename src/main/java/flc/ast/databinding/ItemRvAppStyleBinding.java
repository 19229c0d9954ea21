/*
 * Keeps final references to one layout's ImageViews iconImage and selectImage and its TextView
 * titleText. The constructor sets them after ViewDataBinding takes the binding component, root and
 * observed-field count, and only the constructor writes them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvAppStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final TextView titleText;


    public ItemRvAppStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, ImageView selectImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.selectImage = selectImage;
        this.titleText = titleText;
    }
}
