/*
 * Lists text entries, colouring the one at selectedPosition with text_selected and the rest with
 * text_unselected.
 */
package flc.ast.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvResolutionStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TextAdapter extends BaseDBRVAdapter<String, ItemRvResolutionStyleBinding> {

  /**
   * Defaults to 0, so the first entry starts highlighted; rows must be rebound after a change for
   * the colours to update.
   */
  public int selectedPosition;

  public TextAdapter() {
    super(R.layout.item_rv_resolution_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvResolutionStyleBinding> holder, String s) {
    super.convert(holder, s);
    ItemRvResolutionStyleBinding db = holder.getDataBinding();
    db.titleText.setText(s);
    // Both branches set a colour, so a recycled row never keeps an old highlight.
    if (selectedPosition == holder.getAdapterPosition()) {
      db.titleText.setTextColor(getContext().getColor(R.color.text_selected));
    } else {
      db.titleText.setTextColor(getContext().getColor(R.color.text_unselected));
    }
  }
}
