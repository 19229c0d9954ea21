/*
 * Base binding for the home screen. It holds the fragment container and the five tab text views
 * that HomeActivity reads by name, each set once by the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tabCast;

    @NonNull
    public final TextView tabOrientation;

    @NonNull
    public final TextView tabRecord;

    @NonNull
    public final TextView tabTime;

    @NonNull
    public final TextView tabTransfer;


    /**
     * The tabs arrive alphabetically (cast, orientation, record, time, transfer), not in
     * HomeActivity's display order of cast, record, transfer, orientation, time.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, TextView tabCast, TextView tabOrientation, TextView tabRecord, TextView tabTime, TextView tabTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.tabCast = tabCast;
        this.tabOrientation = tabOrientation;
        this.tabRecord = tabRecord;
        this.tabTime = tabTime;
        this.tabTransfer = tabTransfer;
    }
}
