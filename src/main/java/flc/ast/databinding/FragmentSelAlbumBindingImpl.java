/*
 * Locates three views of the album-selection layout with one mapBindings walk and passes them to
 * FragmentSelAlbumBinding. The root LinearLayout takes slot 0 and is only tagged. There are no
 * variables or observed fields, so the rebind cycle just sets and clears dirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.sjtpzs.kng.R;

public class FragmentSelAlbumBindingImpl extends FragmentSelAlbumBinding
{

    /**
     * Gives rvList slot 1, tvNotData slot 2 and ivCast slot 3. Slot 0 belongs to the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 1);
        sViewsWithIds.put(R.id.tvNotData, 2);
        sViewsWithIds.put(R.id.ivCast, 3);
    }

    public long dirtyFlags = -1L;

    public FragmentSelAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 4 = three ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private FragmentSelAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // ivCast is passed first but read from slot 3, matching its table entry, and rvList and
        // tvNotData come from 1 and 2.
        super(bindingComponent, root, 0,
                (ImageView) objects[3],
                (RecyclerView) objects[1],
                (TextView) objects[2]);
        // Clears the root's tag at slot 0, then setRootTag lets the binding be found from root.
        LinearLayout linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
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
     * Accepts any variable id and ignores the value, since the layout declares none, and always
     * reports true.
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
