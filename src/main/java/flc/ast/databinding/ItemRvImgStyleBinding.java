/*
 * Holds one layout's single ImageView, imageView, as a final field. The constructor sets it after
 * its first three arguments go to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvImgStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;


    public ItemRvImgStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
