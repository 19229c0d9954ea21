/*
 * Holds final references to three views of one layout, two ImageViews and a RecyclerView, assigned
 * once in the constructor after it forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityResultPictureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;


    public ActivityResultPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView image, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.image = image;
        this.list = list;
    }
}
