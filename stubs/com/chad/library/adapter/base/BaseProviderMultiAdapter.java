// Stand-in for BaseRecyclerViewAdapterHelper's BaseProviderMultiAdapter: each item is converted by the
// provider registered for its type (the first provider when getItemType is not overridden).
package com.chad.library.adapter.base;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public BaseProviderMultiAdapter() {
        this(null);
    }

    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        providers.put(provider.getItemViewType(), provider);
    }

    /**
     * In the library this method is abstract. Here it defaults to the smallest registered view
     * type, because SparseArray keeps its keys sorted, or to 0 when no provider is registered.
     */
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return providers.size() > 0 ? providers.keyAt(0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return providers.get(viewType).getLayoutId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        BaseItemProvider<T> provider = providers.get(getItemViewType(holder.getAdapterPosition()));
        provider.setContext(getContext());
        provider.convert(holder, item);
    }
}
