/*
 * A single-provider multi-type adapter that shows each AudioBean2 as a Glide-loaded image, with a
 * selector mark driven by the item's selected flag.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class ResultPictureAdapter extends StkProviderMultiAdapter<AudioBean2> {

  public ResultPictureAdapter() {
    addItemProvider(new ResultPictureProvider());
  }

  public class ResultPictureProvider extends BaseItemProvider {

    @Override
    public int getItemViewType() {
      // The adapter matches this value against item types to route items to this provider.
      return 1;
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_result_picture;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
      // The cast holds because the adapter is typed to AudioBean2.
      AudioBean2 item = (AudioBean2) data;
      ImageView ivAlbumImage = holder.getView(R.id.ivAlbumImage);
      // The image view's own context is used, so the load is tied to the view's host.
      Glide.with(ivAlbumImage.getContext())
          .load(item.path)
          .into(ivAlbumImage);
      // 未选中时隐藏但占空间（INVISIBLE）
      holder.getView(R.id.ivSelector).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
