/*
 * A multi-type adapter with one provider, which draws each MediaFileItem as a contact row of name
 * and phone and tints the background when the item is selected. The inner provider reads the outer
 * adapter's selectionDisabled field on every bind, so toggling it needs a rebind to show.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * 联系人列表适配器
 */
public class ContactsAdapter extends StkProviderMultiAdapter<MediaFileItem> {

  /** 选择模式是否禁用 */
  public boolean selectionDisabled;

  public ContactsAdapter() {
    addItemProvider(new ContactsProvider());
  }

  public class ContactsProvider extends BaseItemProvider {

    @Override
    public int getItemViewType() {
      // The adapter matches this value against each item's type to route the item to this
      // provider.
      return 1;
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_contacts_list;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
      // The cast holds because the adapter is typed to MediaFileItem.
      MediaFileItem item = (MediaFileItem) data;
      holder.setText(R.id.tvName, item.name);
      holder.setText(R.id.tvPhone, item.phone);
      StkLinearLayout bgLayout = holder.getView(R.id.llBg);
      // 禁用选择或未选中：普通背景；未禁用且选中：高亮背景
      boolean selected = !selectionDisabled && item.selected;
      bgLayout.setBackgroundResource(
          selected ? R.drawable.shape_8dp_light_blue_bg1 : R.drawable.shape_8dp_light_blue_bg);
    }
  }
}
