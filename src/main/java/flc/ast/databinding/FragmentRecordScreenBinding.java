/*
 * Holds final typed references to the views of one screen layout so callers use fields rather than
 * id lookups. The constructor is the only writer: a concrete subclass passes each view in, while
 * the three leading arguments go to ViewDataBinding, which keeps the root view and the count of
 * observed fields. Once constructed, the FrameLayout, the four StkLinearLayout rows, the two
 * RelativeLayout containers and the five TextViews stay fixed for the binding's lifetime.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class FragmentRecordScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRecordingScreen;

    @NonNull
    public final StkLinearLayout llFloat;

    @NonNull
    public final StkLinearLayout llOrientation;

    @NonNull
    public final StkLinearLayout llRate;

    @NonNull
    public final StkLinearLayout llVoice;

    @NonNull
    public final RelativeLayout rlEv1Container;

    @NonNull
    public final RelativeLayout rlEv5Container;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvFloat;

    @NonNull
    public final TextView tvOrientation;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvVoice;


    /**
     * Views are matched to fields purely by position. Swapping two arguments of the same type,
     * such as two TextViews, would still compile, yet each view would be stored in the other's
     * field.
     */
    public FragmentRecordScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRecordingScreen, StkLinearLayout llFloat, StkLinearLayout llOrientation, StkLinearLayout llRate, StkLinearLayout llVoice, RelativeLayout rlEv1Container, RelativeLayout rlEv5Container, TextView tvDuration, TextView tvFloat, TextView tvOrientation, TextView tvRate, TextView tvVoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecordingScreen = flRecordingScreen;
        this.llFloat = llFloat;
        this.llOrientation = llOrientation;
        this.llRate = llRate;
        this.llVoice = llVoice;
        this.rlEv1Container = rlEv1Container;
        this.rlEv5Container = rlEv5Container;
        this.tvDuration = tvDuration;
        this.tvFloat = tvFloat;
        this.tvOrientation = tvOrientation;
        this.tvRate = tvRate;
        this.tvVoice = tvVoice;
    }
}
