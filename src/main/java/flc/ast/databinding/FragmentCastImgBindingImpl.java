/*
 * Tracks only the root LinearLayout of its layout and has no variables to apply. Construction maps
 * the tree, tags the root and requests a rebind. dirtyFlags then stays non-zero until
 * executeBindings resets it, which is what hasPendingBindings checks.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentCastImgBindingImpl extends FragmentCastImgBinding
{



    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public FragmentCastImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 0);
        // One slot and no id table means the array holds just the root at index 0.
        Object[] objects = mapBindings(bindingComponent, root, 1, null, null);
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
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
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
            // Nothing is bound here; resetting the flag is the whole pass and makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = 0;
        }

    }
}
