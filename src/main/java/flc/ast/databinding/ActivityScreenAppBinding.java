/*
 * Holds final references to a back ImageView and a RecyclerView from one layout; the constructor
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * both views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityScreenAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RecyclerView list;


    public ActivityScreenAppBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.list = list;
    }
}
