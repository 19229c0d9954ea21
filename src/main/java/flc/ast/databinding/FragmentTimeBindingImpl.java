/*
 * Resolves the nine id-bearing views of the time layout in one mapBindings walk and hands them to
 * FragmentTimeBinding. The root NestedScrollView is only tagged. Construction ends with
 * invalidateAll, which marks dirtyFlags and schedules executeBindings. That pass resets the flag
 * and updates no views, because no variables or observed fields exist.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.sjtpzs.kng.R;

public class FragmentTimeBindingImpl extends FragmentTimeBinding
{

    /**
     * Slots 1 to 9 by view id; slot 0 is the root's.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlEv1Container, 1);
        sViewsWithIds.put(R.id.tvTotalTime, 2);
        sViewsWithIds.put(R.id.flRefresh, 3);
        sViewsWithIds.put(R.id.flChart, 4);
        sViewsWithIds.put(R.id.rvTab, 5);
        sViewsWithIds.put(R.id.tvCurrentLabel, 6);
        sViewsWithIds.put(R.id.rvList, 7);
        sViewsWithIds.put(R.id.tvNotData, 8);
        sViewsWithIds.put(R.id.rlEv5Container, 9);
    }

    public long dirtyFlags = -1L;

    public FragmentTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 10 = nine ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private FragmentTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // flChart is the first parameter but sits at slot 4 in the table, so it reads objects[4].
        // flRefresh then reads objects[3], and the remaining casts follow the same rule.
        super(bindingComponent, root, 0,
                (FrameLayout) objects[4],
                (FrameLayout) objects[3],
                (RelativeLayout) objects[1],
                (RelativeLayout) objects[9],
                (RecyclerView) objects[7],
                (RecyclerView) objects[5],
                (TextView) objects[6],
                (TextView) objects[8],
                (TextView) objects[2]);
        // Slot 0 is the root scroll view. Its tag is reset so that only setRootTag's link to this
        // binding remains.
        NestedScrollView nestedScrollView = (NestedScrollView) objects[0];
        nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {

        // With no variables to apply, any id is accepted and the value is dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }

    }
}
