// Stand-in for the maker's about-screen item list (com.valtaza.more.about): each row is the page it opens, its
// title in the intent's EXTRA_TITLE.
package com.valtaza.more.about;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DefAboutItemAdapter extends BaseQuickAdapter<Intent, BaseViewHolder> {
    public DefAboutItemAdapter(List<Intent> items) {
        super(android.R.layout.simple_list_item_1, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Intent item) {
        holder.setText(android.R.id.text1, item.getStringExtra(Intent.EXTRA_TITLE));
    }
}
