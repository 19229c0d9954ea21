/*
 * Finds the twelve id-bearing views of the record-screen layout and passes them to
 * FragmentRecordScreenBinding; the root NestedScrollView is only tagged. The public constructor
 * walks the tree once through mapBindings, and the private constructor casts the slots into the
 * superclass call. With no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear dirtyFlags.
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

import kwxx.sjtpzs.kng.R;

import stark.common.basic.view.container.StkLinearLayout;

public class FragmentRecordScreenBindingImpl extends FragmentRecordScreenBinding
{

    /**
     * Assigns each view id its array slot, from 1 to 12. 0 is never used, because mapBindings puts
     * the root there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flRecordingScreen, 1);
        sViewsWithIds.put(R.id.tvDuration, 2);
        sViewsWithIds.put(R.id.rlEv1Container, 3);
        sViewsWithIds.put(R.id.llRate, 4);
        sViewsWithIds.put(R.id.tvRate, 5);
        sViewsWithIds.put(R.id.llFloat, 6);
        sViewsWithIds.put(R.id.tvFloat, 7);
        sViewsWithIds.put(R.id.llOrientation, 8);
        sViewsWithIds.put(R.id.tvOrientation, 9);
        sViewsWithIds.put(R.id.llVoice, 10);
        sViewsWithIds.put(R.id.tvVoice, 11);
        sViewsWithIds.put(R.id.rlEv5Container, 12);
    }

    public long dirtyFlags = -1L;

    public FragmentRecordScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 13 = twelve ids plus the root slot. Adding an id to the table means raising this count
        // to match its new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private FragmentRecordScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // Slots are read out of table order to fit the superclass parameters. For example, the
        // four StkLinearLayout casts take 6, 8, 4 and 10, which are llFloat, llOrientation, llRate
        // and llVoice in the table. A wrong index passes the wrong view or fails the cast.
        super(bindingComponent, root, 0,
                (FrameLayout) objects[1],
                (StkLinearLayout) objects[6],
                (StkLinearLayout) objects[8],
                (StkLinearLayout) objects[4],
                (StkLinearLayout) objects[10],
                (RelativeLayout) objects[3],
                (RelativeLayout) objects[12],
                (TextView) objects[2],
                (TextView) objects[7],
                (TextView) objects[9],
                (TextView) objects[5],
                (TextView) objects[11]);
        // Root slot 0. Its tag is cleared before setRootTag records this binding on root.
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
        // The rebind runs later through executeBindings; until then hasPendingBindings stays true.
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
