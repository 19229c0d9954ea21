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
    public final TextView tvCast;

    @NonNull
    public final TextView tvOrientation;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTransfer;


    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, TextView tvCast, TextView tvOrientation, TextView tvRecord, TextView tvTime, TextView tvTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.tvCast = tvCast;
        this.tvOrientation = tvOrientation;
        this.tvRecord = tvRecord;
        this.tvTime = tvTime;
        this.tvTransfer = tvTransfer;
    }
}
