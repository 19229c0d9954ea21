/*
 * Holds typed, never-null references to five views of one list-row layout (two images, a text and
 * two plain views), set once at construction and final afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvSelAlbumStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final View vInterval;

    @NonNull
    public final View vInterval1;


    /**
     * Only stores what it is given; the subclass finds each view in the inflated layout and passes
     * it in this parameter order.
     */
    public ItemRvSelAlbumStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, ImageView ivSelect, TextView tvDuration, View vInterval, View vInterval1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivSelect = ivSelect;
        this.tvDuration = tvDuration;
        this.vInterval = vInterval;
        this.vInterval1 = vInterval1;
    }
}
