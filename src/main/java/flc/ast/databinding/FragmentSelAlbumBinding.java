/*
 * Holds three views of an album-selection layout as final fields: ivCast, rvList and tvNotData. A
 * subclass looks them up and passes them in.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelAlbumBinding extends ViewDataBinding
{

    @NonNull
    public final ImageView ivCast;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvNotData;

    /**
     * Stores the views after ViewDataBinding is set up; the order is ivCast, rvList, tvNotData.
     */
    public FragmentSelAlbumBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCast, RecyclerView rvList, TextView tvNotData)
    {
        super(bindingComponent, root, localFieldCount);
        this.ivCast = ivCast;
        this.rvList = rvList;
        this.tvNotData = tvNotData;
    }

}
