/*
 * Keeps the name and duration TextViews and the root StkLinearLayout of an audio list item as
 * final fields. The constructor sets them after the superclass setup.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ItemAudioBinding extends ViewDataBinding
{

    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvName;

    /**
     * Parameters come in alphabetical order, and the subclass passes the array slots in this same
     * order.
     */
    public ItemAudioBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView ivImg, StkLinearLayout rootLayout, TextView tvDuration, TextView tvName)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    /**
     * Declared below the constructor but assigned inside it, so it is set before any caller can
     * read it.
     */
    @NonNull
    public final StkLinearLayout rootLayout;
}
