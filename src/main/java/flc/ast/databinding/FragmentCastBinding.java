/*
 * Base binding with no view fields; it only forwards the binding component, root and local field
 * count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCastBinding extends ViewDataBinding
{

    public FragmentCastBinding(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

}
