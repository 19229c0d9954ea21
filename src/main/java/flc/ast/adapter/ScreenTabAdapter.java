/*
 * Draws a tab strip in which the title at selectedPosition is larger, uses the selected colour and
 * shows an indicator, while the other titles are smaller and plain.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvScreenTabStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ScreenTabAdapter extends BaseDBRVAdapter<String, ItemRvScreenTabStyleBinding> {

  /**
   * Defaults to 0, so the first tab starts out selected.
   */
  public int selectedPosition;

  public ScreenTabAdapter() {
    super(R.layout.item_rv_screen_tab_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvScreenTabStyleBinding> holder, String s) {
    super.convert(holder, s);
    ItemRvScreenTabStyleBinding db = holder.getDataBinding();
    db.titleText.setText(s);
    if (selectedPosition == holder.getAdapterPosition()) {
      // setTextSize(float) uses scaled pixels, so this is 18sp when selected against 15sp
      // otherwise.
      db.titleText.setTextSize(18);
      db.titleText.setTextColor(getContext().getColor(R.color.text_selected));
      db.indicatorView.setVisibility(View.VISIBLE);
    } else {
      db.titleText.setTextSize(15);
      db.titleText.setTextColor(getContext().getColor(R.color.text_unselected));
      // GONE removes the indicator from the layout, so unselected tabs give it no space.
      db.indicatorView.setVisibility(View.GONE);
    }
  }
}
