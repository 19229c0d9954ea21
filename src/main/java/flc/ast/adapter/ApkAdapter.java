/*
 * Binds each MediaFileItem to a row that shows the icon and name AppUtils looks up from the item's
 * path, plus a select mark. Whether the mark shows depends on the item's own selected flag and on
 * the adapter-wide selectionDisabled switch.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvAppStyleBinding;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ApkAdapter extends BaseDBRVAdapter<MediaFileItem, ItemRvAppStyleBinding> {

  /**
   * This is read on every bind, so a change only shows after the rows are rebound.
   */
  public boolean selectionDisabled;

  public ApkAdapter() {
    super(R.layout.item_rv_app_style, 0);
  }

  @Override
  public void convert(
      @NonNull BaseDataBindingHolder<ItemRvAppStyleBinding> holder, MediaFileItem item) {
    super.convert(holder, item);
    ItemRvAppStyleBinding db = holder.getDataBinding();
    db.iconImage.setImageDrawable(AppUtils.getAppIcon(item.path));
    db.titleText.setText(AppUtils.getAppName(item.path));
    // 选择按钮显示逻辑：禁用时隐藏，否则根据选中状态显示；未选中用INVISIBLE
    db.selectImage.setVisibility(selectionDisabled ? View.GONE : (item.selected ? View.VISIBLE : View.INVISIBLE));
  }
}
