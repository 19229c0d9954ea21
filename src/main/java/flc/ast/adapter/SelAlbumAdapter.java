/*
 * Shows chosen media entities with a Glide thumbnail, a duration label filled by a background task
 * for video paths, a check mark for checked items, and spacer views hidden on every fourth item.
 * Non-video rows hide the duration label outright.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.ItemRvSelAlbumStyleBinding;

import kwxx.sjtpzs.kng.R;

import task.VideoDurationTask;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;

public class SelAlbumAdapter extends BaseDBRVAdapter<SelectMediaEntity, ItemRvSelAlbumStyleBinding> {

  public SelAlbumAdapter() {
    super(R.layout.item_rv_sel_album_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvSelAlbumStyleBinding> holder, SelectMediaEntity selectMediaEntity) {
    super.convert(holder, selectMediaEntity);
    ItemRvSelAlbumStyleBinding db = holder.getDataBinding();
    Glide.with(getContext()).load(selectMediaEntity.getPath()).into(db.ivImg);

    if (MimeUtils.isVideoMimeType(selectMediaEntity.getPath())) {
      // The task receives this adapter, the path and this row's duration label, and a new one is
      // started on every bind of a video row, including recycled rows.
      RxUtil.create(new VideoDurationTask(this, selectMediaEntity.getPath(), db.tvDuration));
      db.tvDuration.setVisibility(View.VISIBLE);
    } else {
      db.tvDuration.setVisibility(View.GONE);
    }

    db.ivSelect.setVisibility(selectMediaEntity.isChecked() ? View.VISIBLE : View.INVISIBLE);

    // Positions are zero-based, so items 3, 7, 11 and so on close each group of four and lose both
    // spacers; for example, position 3 gives (3+1)%4 == 0.
    if ((holder.getAdapterPosition() + 1) % 4 == 0) {
      db.vInterval.setVisibility(View.GONE);
      db.vInterval1.setVisibility(View.GONE);
    } else {
      db.vInterval.setVisibility(View.VISIBLE);
      db.vInterval1.setVisibility(View.VISIBLE);
    }
  }
}
