/*
 * Shows option strings and colours the one at selectedPosition with text_selected and every other
 * one with text_unselected.
 */
package flc.ast.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvOptionStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class OptionAdapter extends BaseDBRVAdapter<String, ItemRvOptionStyleBinding> {

  /**
   * The value -1 matches no adapter position, so nothing is highlighted until the caller sets it
   * and refreshes.
   */
  public int selectedPosition = -1;

  public OptionAdapter() {
    super(R.layout.item_rv_option_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvOptionStyleBinding> holder, String option) {
    super.convert(holder, option);
    ItemRvOptionStyleBinding db = holder.getDataBinding();
    db.optionText.setText(option);
    // Both branches set a colour, so a recycled row never keeps a stale highlight.
    if (selectedPosition == holder.getAdapterPosition()) {
      db.optionText.setTextColor(getContext().getColor(R.color.text_selected));
    } else {
      db.optionText.setTextColor(getContext().getColor(R.color.text_unselected));
    }
  }
}
