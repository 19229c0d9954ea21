/*
 * Exposes nine views of a time screen, from two FrameLayouts to three TextViews, as final fields
 * filled once at construction. A subclass resolves the views and supplies them in parameter order.
 * The field values never change afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTimeBinding extends ViewDataBinding
{

    @NonNull
    public final FrameLayout flChart;
    @NonNull
    public final FrameLayout flRefresh;
    @NonNull
    public final RelativeLayout rlEv1Container;
    @NonNull
    public final RelativeLayout rlEv5Container;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final RecyclerView rvTab;
    @NonNull
    public final TextView tvCurrentLabel;
    @NonNull
    public final TextView tvNotData;
    @NonNull
    public final TextView tvTotalTime;

    /**
     * Parameters are ordered by type and then by name, not by layout position, so the subclass
     * must pass each cast slot in this exact order.
     */
    public FragmentTimeBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flChart, FrameLayout flRefresh, RelativeLayout rlEv1Container, RelativeLayout rlEv5Container, RecyclerView rvList, RecyclerView rvTab, TextView tvCurrentLabel, TextView tvNotData, TextView tvTotalTime)
    {
        super(bindingComponent, root, localFieldCount);
        this.flChart = flChart;
        this.flRefresh = flRefresh;
        this.rlEv1Container = rlEv1Container;
        this.rlEv5Container = rlEv5Container;
        this.rvList = rvList;
        this.rvTab = rvTab;
        this.tvCurrentLabel = tvCurrentLabel;
        this.tvNotData = tvNotData;
        this.tvTotalTime = tvTotalTime;
    }

}
