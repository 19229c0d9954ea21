/*
 * Binds one audio list item: mapBindings finds the id-bearing views, and the root layout itself
 * fills the rootLayout field. The private constructor passes the cast slots up, then clears the
 * root tag and attaches the binding. With no variables or observed fields, the rebind cycle only
 * sets and clears dirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkLinearLayout;

public class ItemAudioBindingImpl extends ItemAudioBinding
{

    /**
     * ivImg goes to slot 1, tvName to 2 and tvDuration to 3; 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImg, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDuration, 3);
    }

    public long dirtyFlags = -1L;

    public ItemAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 4 slots: three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private ItemAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // objects[0], the root slot, is passed as rootLayout, so that superclass field refers to
        // the item's root element. tvDuration reads slot 3 and tvName slot 2, as the table
        // assigns.
        super(bindingComponent, root, 0,
                (RoundImageView) objects[1],
                (StkLinearLayout) objects[0],
                (TextView) objects[3],
                (TextView) objects[2]);
        // The tag is cleared through the field, because the root is reachable as rootLayout once
        // the superclass call returns.
        rootLayout.setTag(null);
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

    /**
     * No variables exist, so the id and value are ignored and true is returned.
     */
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
