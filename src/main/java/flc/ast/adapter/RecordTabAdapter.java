/*
 * Draws tab titles: the tab at selectedPosition gets the selected colour and a visible background
 * view, and the others get the unselected colour.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvTabStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class RecordTabAdapter extends BaseDBRVAdapter<String, ItemRvTabStyleBinding> {

  /**
   * Defaults to 0, which highlights the first tab; rows must be rebound after this changes.
   */
  public int selectedPosition;

  public RecordTabAdapter() {
    super(R.layout.item_rv_tab_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvTabStyleBinding> holder, String s) {
    super.convert(holder, s);
    ItemRvTabStyleBinding db = holder.getDataBinding();
    db.tvTitle.setText(s);
    if (selectedPosition == holder.getAdapterPosition()) {
      db.tvTitle.setTextColor(getContext().getColor(R.color.text_selected));
      db.tvBg.setVisibility(View.VISIBLE);
    } else {
      db.tvTitle.setTextColor(getContext().getColor(R.color.text_unselected));
      // INVISIBLE rather than GONE keeps the layout space of the background view on unselected
      // tabs.
      db.tvBg.setVisibility(View.INVISIBLE);
    }
  }
}
