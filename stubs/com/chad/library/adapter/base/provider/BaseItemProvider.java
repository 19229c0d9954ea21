// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider: the layout and convert of one item
// type of a multi-type adapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseItemProvider<T> {
    Context context;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder helper, T item);

    public Context getContext() {
        return context;
    }

    /** Called by the adapter before it converts this provider's items. */
    public void setContext(Context context) {
        this.context = context;
    }
}
