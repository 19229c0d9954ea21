/*
 * Adapter rows for cast video records. Each row loads an image from the item's path into the row's
 * image view with Glide.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvImgStyleBinding;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Cast videos in the cast records: a frame of each video.
 */
public class VideoAdapter extends BaseDBRVAdapter<AudioBean2, ItemRvImgStyleBinding> {

  public VideoAdapter() {
    super(R.layout.item_rv_img_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvImgStyleBinding> holder, AudioBean2 item) {
    super.convert(holder, item);
    // Glide is tied to the adapter's context, so loads stop with it, and a recycled row's image
    // view gets the new path.
    Glide.with(getContext()).load(item.path).into(holder.getDataBinding().imageView);
  }
}
