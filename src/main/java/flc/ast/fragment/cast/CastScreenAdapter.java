/*
 * Lists cast receivers by name and gives at most one row a different icon to mark it as selected.
 */
package flc.ast.fragment.cast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import flc.ast.databinding.ItemCastScreenBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class CastScreenAdapter extends BaseDBRVAdapter<LelinkServiceInfo, ItemCastScreenBinding> {

	/**
	 * -1 means no row is selected; any index outside the list, such as -3 set by the dialog,
	 * likewise leaves every row on the plain icon.
	 */
	public int selectedPosition = -1;

	public CastScreenAdapter() {
		super(R.layout.item_cast_screen, 0);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseDataBindingHolder<ItemCastScreenBinding> holder, int position) {
		super.onBindViewHolder(holder, position);
		holder.getDataBinding().icon.setImageResource(selectedPosition == position ? R.drawable.qxlj1 : R.drawable.lj1);
	}

	public void setSelectedPosition(int position) {
		// Skips the full refresh when nothing changes; otherwise every row is rebound so that the
		// old and new selected rows swap icons.
		if (this.selectedPosition == position) {
			return;
		}
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public void convert(BaseDataBindingHolder<ItemCastScreenBinding> holder, LelinkServiceInfo item) {
		super.convert(holder, item);
		holder.getDataBinding().nameText.setText(item.getName());
	}
}
