/*
 * Holds final references to five views of one layout: back and confirm ImageViews, a RecyclerView
 * and two TextViews. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view. Parameters are grouped by type and sorted by name, so
 * selectAllText comes before titleText.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySendResourceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView confirmImage;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView titleText;


    public ActivitySendResourceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView confirmImage, RecyclerView list, TextView selectAllText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.confirmImage = confirmImage;
        this.list = list;
        this.selectAllText = selectAllText;
        this.titleText = titleText;
    }
}
