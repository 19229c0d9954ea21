/*
 * A single-provider multi-type adapter that lists MediaFileItem audio files with name,
 * last-modified time and size. Each row has a background that marks selection only while
 * selectionDisabled is false.
 */
package flc.ast.adapter;


import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import util.DateUtil;
import stark.common.basic.utils.FileUtil;

import kwxx.sjtpzs.kng.R;

import model.MediaFileItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.container.StkLinearLayout;

public class SelAudioAdapter extends StkProviderMultiAdapter<MediaFileItem> {

  public boolean selectionDisabled;

  public SelAudioAdapter() {
    addItemProvider(new SelAudioProvider());
  }

  public class SelAudioProvider extends BaseItemProvider {

    @Override
    public int getItemViewType() {
      return 1;
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_audio;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
      MediaFileItem item = (MediaFileItem) o;
      StkLinearLayout llBg = holder.getView(R.id.llBg);
      holder.setText(R.id.tvName, item.name);
      // Marks the name view as selected, the state a TextView needs before it can marquee-scroll
      // if its layout asks for that.
      holder.getView(R.id.tvName).setSelected(true);
      // The bg1 background appears only when selection is enabled and the item is selected; every
      // other case uses the plain one.
      if (selectionDisabled || !item.selected) {
        llBg.setBackgroundResource(R.drawable.shape_black_16dp_bg);
      } else {
        llBg.setBackgroundResource(R.drawable.shape_black_16dp_bg1);
      }
      // The text joins the yyyy.MM.dd HH:mm:ss time, five spaces and FileUtil's size string for
      // item.path.
      holder.setText(R.id.tvDuration, DateUtil.format(FileUtil.getLastModified(item.path), "yyyy.MM.dd HH:mm:ss") + "     " + FileUtil.getSize(item.path));
    }
  }
}
