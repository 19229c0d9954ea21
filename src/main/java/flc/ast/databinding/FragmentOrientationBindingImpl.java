/*
 * Finds twelve views of the orientation layout in one tree walk and hands them to
 * FragmentOrientationBinding. There are no variables or observed fields, so rebinding does no view
 * work. The public constructor runs mapBindings with sViewsWithIds, and the private one casts the
 * slots, clears the root tag and calls invalidateAll. invalidateAll sets dirtyFlags and schedules
 * executeBindings, which only clears the flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

public class FragmentOrientationBindingImpl extends FragmentOrientationBinding
{

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so the indices run from 1 to 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvOrientation, 1);
        sViewsWithIds.put(R.id.rlEv1Container, 2);
        sViewsWithIds.put(R.id.ivStart, 3);
        sViewsWithIds.put(R.id.tvOrientationTips, 4);
        sViewsWithIds.put(R.id.tvSet, 5);
        sViewsWithIds.put(R.id.ivOrientationSwitch, 6);
        sViewsWithIds.put(R.id.tvToast1, 7);
        sViewsWithIds.put(R.id.ivToastSwitch, 8);
        sViewsWithIds.put(R.id.ivExtendSwitch, 9);
        sViewsWithIds.put(R.id.tvLockTips, 10);
        sViewsWithIds.put(R.id.ivLockSwitch, 11);
        sViewsWithIds.put(R.id.rlEv5Container, 12);
    }

    public long dirtyFlags = -1L;

    public FragmentOrientationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 13 slots cover the 12 mapped ids plus the root at index 0. The count must be at least
        // the largest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private FragmentOrientationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // Casts follow the superclass parameter order, not slot order: ivExtendSwitch comes first
        // and reads objects[9] because R.id.ivExtendSwitch maps to 9 above. A cast that disagrees
        // with the view's real type throws ClassCastException here.
        super(bindingComponent, root, 0,
                (ImageView) objects[9],
                (ImageView) objects[11],
                (ImageView) objects[6],
                (ImageView) objects[3],
                (ImageView) objects[8],
                (RelativeLayout) objects[2],
                (RelativeLayout) objects[12],
                (StkRecycleView) objects[1],
                (TextView) objects[10],
                (TextView) objects[4],
                (StkTextView) objects[5],
                (TextView) objects[7]);
        // Slot 0 holds the root NestedScrollView. Clearing its tag removes the marker mapBindings
        // used, and setRootTag then links this binding to root.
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
