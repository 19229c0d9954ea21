/*
 * Holds one layout's ImageViews iconImage and selectImage plus intervalView, typed only as View,
 * as final fields. The constructor stores them after passing its first three arguments to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvOrientationStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View intervalView;

    @NonNull
    public final ImageView selectImage;


    public ItemRvOrientationStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, View intervalView, ImageView selectImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.intervalView = intervalView;
        this.selectImage = selectImage;
    }
}
