/*
 * Exposes the views of an orientation screen as final fields, so callers reach them without
 * searching the tree. A subclass finds each view and passes them to the constructor. The
 * constructor hands the component, root and observed-field count to ViewDataBinding and then
 * stores the views. Every field is @NonNull, so each view passed in is expected to exist in the
 * layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

public abstract class FragmentOrientationBinding extends ViewDataBinding
{

    @NonNull
    public final ImageView ivExtendSwitch;
    @NonNull
    public final ImageView ivLockSwitch;
    @NonNull
    public final ImageView ivOrientationSwitch;
    @NonNull
    public final ImageView ivToastSwitch;
    @NonNull
    public final RelativeLayout rlEv1Container;
    @NonNull
    public final RelativeLayout rlEv5Container;
    @NonNull
    public final StkRecycleView rvOrientation;
    @NonNull
    public final TextView tvLockTips;
    @NonNull
    public final TextView tvOrientationTips;
    @NonNull
    public final StkTextView tvSet;
    @NonNull
    public final TextView tvToast1;

    /**
     * Arguments come in alphabetical order of their names, not in layout order. The subclass must
     * therefore cast each array slot to the parameter at the same position, and reordering
     * parameters here means reordering the casts there too.
     */
    public FragmentOrientationBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivExtendSwitch, ImageView ivLockSwitch, ImageView ivOrientationSwitch, ImageView ivStart, ImageView ivToastSwitch, RelativeLayout rlEv1Container, RelativeLayout rlEv5Container, StkRecycleView rvOrientation, TextView tvLockTips, TextView tvOrientationTips, StkTextView tvSet, TextView tvToast1)
    {
        super(bindingComponent, root, localFieldCount);
        this.ivExtendSwitch = ivExtendSwitch;
        this.ivLockSwitch = ivLockSwitch;
        this.ivOrientationSwitch = ivOrientationSwitch;
        this.ivToastSwitch = ivToastSwitch;
        this.rlEv1Container = rlEv1Container;
        this.rlEv5Container = rlEv5Container;
        this.rvOrientation = rvOrientation;
        this.tvLockTips = tvLockTips;
        this.tvOrientationTips = tvOrientationTips;
        this.tvSet = tvSet;
        this.tvToast1 = tvToast1;
    }

}
