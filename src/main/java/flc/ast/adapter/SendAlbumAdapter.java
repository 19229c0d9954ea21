/*
 * Shows MediaFileItem media using the album item layout: a Glide thumbnail, a duration label that
 * a background task fills for video paths, a select mark, and spacer views hidden on every fourth
 * item. The selectionDisabled switch removes the mark on all rows.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvSelAlbumStyleBinding;

import kwxx.sjtpzs.kng.R;

import task.VideoDurationTask;

import model.MediaFileItem;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;

public class SendAlbumAdapter extends BaseDBRVAdapter<MediaFileItem, ItemRvSelAlbumStyleBinding> {

  /**
   * When true, the select mark is removed from the layout with GONE instead of only hidden.
   */
  public boolean selectionDisabled;

  public SendAlbumAdapter() {
    super(R.layout.item_rv_sel_album_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvSelAlbumStyleBinding> holder, MediaFileItem item) {
    super.convert(holder, item);
    ItemRvSelAlbumStyleBinding db = holder.getDataBinding();
    Glide.with(getContext()).load(item.path).into(db.ivImg);

    if (MimeUtils.isVideoMimeType(item.path)) {
      // A task is started on every bind of a video row, including rebinds of recycled rows.
      RxUtil.create(new VideoDurationTask(this, item.path, db.tvDuration));
      db.tvDuration.setVisibility(View.VISIBLE);
    } else {
      db.tvDuration.setVisibility(View.GONE);
    }

    if (selectionDisabled) {
      db.ivSelect.setVisibility(View.GONE);
    } else {
      // INVISIBLE keeps the mark's space, so selected and unselected items line up.
      db.ivSelect.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
    }

    // Zero-based positions 3, 7, 11 and so on close each group of four and get no spacers.
    if ((holder.getAdapterPosition() + 1) % 4 == 0) {
      db.vInterval.setVisibility(View.GONE);
      db.vInterval1.setVisibility(View.GONE);
    } else {
      db.vInterval.setVisibility(View.VISIBLE);
      db.vInterval1.setVisibility(View.VISIBLE);
    }
  }
}
