/*
 * Shows app usage rows: the icon and name from an AppUseItem, its duration as elapsed time, and
 * its usageTime after the bckjcz_text string.
 */
package flc.ast.adapter;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvScreenAppUseStyleBinding;

import kwxx.sjtpzs.kng.R;

import model.AppUseItem;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ScreenAppUseAdapter extends BaseDBRVAdapter<AppUseItem, ItemRvScreenAppUseStyleBinding> {

  public ScreenAppUseAdapter() {
    super(R.layout.item_rv_screen_app_use_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvScreenAppUseStyleBinding> holder, AppUseItem appUseItem) {
    super.convert(holder, appUseItem);
    ItemRvScreenAppUseStyleBinding db = holder.getDataBinding();
    db.iconImage.setImageDrawable(appUseItem.icon);
    db.nameText.setText(appUseItem.name);
    // The duration is taken as milliseconds and cut to whole seconds; for example, 3723000 becomes
    // 3723 and shows as 1:02:03.
    db.durationText.setText(DateUtils.formatElapsedTime(appUseItem.duration / 1000L));
    db.beforeText.setText(getContext().getString(R.string.bckjcz_text) + appUseItem.usageTime);
  }
}
