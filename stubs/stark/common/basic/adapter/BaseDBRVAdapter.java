// Stand-in for the maker's BaseDBRVAdapter: a BaseQuickAdapter whose items are data-binding layouts; the
// item is set as the layout's variable (when one is named) and the bindings run before convert fills in
// the rest.
package stark.common.basic.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {
    private final int variableId;

    public BaseDBRVAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        this.variableId = variableId;
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<DB> holder, T item) {
        DB binding = holder.getDataBinding();
        if (binding != null) {
            if (variableId != 0) {
                binding.setVariable(variableId, item);
            }
            binding.executePendingBindings();
        }
    }
}
