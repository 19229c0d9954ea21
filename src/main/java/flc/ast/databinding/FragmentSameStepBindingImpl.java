/*
 * Resolves fourteen views of the same-step layout in one pass and passes them to
 * FragmentSameStepBinding. The public constructor runs mapBindings over sViewsWithIds, and the
 * private one casts every slot, clears the root NestedScrollView's tag and records the binding on
 * root. Binding state is only dirtyFlags: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import kwxx.sjtpzs.kng.R;

public class FragmentSameStepBindingImpl extends FragmentSameStepBinding
{

    /**
     * Id-to-slot table for mapBindings, with slots 1 to 14. Index 0 stays free for the root view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlEv1Container, 1);
        sViewsWithIds.put(R.id.ivSendFile, 2);
        sViewsWithIds.put(R.id.ivReceiverService, 3);
        sViewsWithIds.put(R.id.llContact, 4);
        sViewsWithIds.put(R.id.tvContactCount, 5);
        sViewsWithIds.put(R.id.llApp, 6);
        sViewsWithIds.put(R.id.tvAppCount, 7);
        sViewsWithIds.put(R.id.llPic, 8);
        sViewsWithIds.put(R.id.tvPicCount, 9);
        sViewsWithIds.put(R.id.llVideo, 10);
        sViewsWithIds.put(R.id.tvVideoCount, 11);
        sViewsWithIds.put(R.id.llAudio, 12);
        sViewsWithIds.put(R.id.tvAudioCount, 13);
        sViewsWithIds.put(R.id.rlEv5Container, 14);
    }

    public long dirtyFlags = -1L;

    public FragmentSameStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 15 slots: fourteen ids plus the root at 0. The count must stay at least the highest
        // table index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // The views are collected before the superclass constructor runs.
    private FragmentSameStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // Arguments follow the superclass parameter order. The two ImageViews read objects[3] then
        // objects[2], which puts ivReceiverService before ivSendFile even though the table lists
        // ivSendFile first. Likewise the LinearLayouts take 6, 12, 4, 8, 10, which are llApp,
        // llAudio, llContact, llPic and llVideo.
        super(bindingComponent, root, 0,
                (ImageView) objects[3],
                (ImageView) objects[2],
                (LinearLayout) objects[6],
                (LinearLayout) objects[12],
                (LinearLayout) objects[4],
                (LinearLayout) objects[8],
                (LinearLayout) objects[10],
                (RelativeLayout) objects[1],
                (RelativeLayout) objects[14],
                (TextView) objects[7],
                (TextView) objects[13],
                (TextView) objects[5],
                (TextView) objects[9],
                (TextView) objects[11]);
        // The root, at the reserved slot 0, is not a superclass field. It is used only to clear
        // the tag mapBindings read.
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

    /**
     * There are no variables to set, so the id and value are ignored and true is returned for any
     * id.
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
            // Only the dirty flag changes; no view is updated, because the layout holds no binding
            // expressions.
            dirtyFlags = 0;
        }

    }
}
