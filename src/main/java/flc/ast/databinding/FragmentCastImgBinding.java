/*
 * Declares no view fields; it only passes the component, root view and observed-field count on to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCastImgBinding extends ViewDataBinding
{

    public FragmentCastImgBinding(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

}
