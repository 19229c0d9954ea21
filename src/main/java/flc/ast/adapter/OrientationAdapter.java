/*
 * Shows drawable icons in which selectedPosition reveals a select mark on one row and
 * markedPosition reveals an interval view on a row. The two positions are independent, so they can
 * point at the same row.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvOrientationStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class OrientationAdapter extends BaseDBRVAdapter<Integer, ItemRvOrientationStyleBinding> {

  /**
   * Defaults to 0, so the first row shows the select mark until this is changed.
   */
  public int selectedPosition;

  public int markedPosition;

  public OrientationAdapter() {
    super(R.layout.item_rv_orientation_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvOrientationStyleBinding> holder, Integer iconId) {
    super.convert(holder, iconId);
    ItemRvOrientationStyleBinding db = holder.getDataBinding();
    db.selectImage.setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
    // Each item is itself a drawable resource id, passed straight to setImageResource.
    db.iconImage.setImageResource(iconId);
    db.intervalView.setVisibility(markedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
  }
}
