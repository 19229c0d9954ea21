/*
 * Shows one count string per row, prefixed by the label at the same index in the classify_tab_arr
 * resource array.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvClassifyCountStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ClassifyCountAdapter extends BaseDBRVAdapter<String, ItemRvClassifyCountStyleBinding> {

  public ClassifyCountAdapter() {
    super(R.layout.item_rv_classify_count_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvClassifyCountStyleBinding> holder, String s) {
    super.convert(holder, s);
    ItemRvClassifyCountStyleBinding db = holder.getDataBinding();
    String[] arr = getContext().getResources().getStringArray(R.array.classify_tab_arr);
    // The row position picks the label, so the items must not outnumber the array; for example,
    // position 2 shows arr[2] followed by s.
    db.countText.setText(arr[holder.getAdapterPosition()] + s);
  }
}
