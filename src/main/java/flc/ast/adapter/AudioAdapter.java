/*
 * Adapter rows for audio files, each showing the name and duration. A row whose item is selected
 * gets the alternate background.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemAudioBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.bean.AudioBean;
import util.DateUtil;

/**
 * The device's audio files to cast: name, duration, and the chosen one marked.
 */
public class AudioAdapter extends BaseDBRVAdapter<AudioBean, ItemAudioBinding> {

  public AudioAdapter() {
    super(R.layout.item_audio, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemAudioBinding> holder, AudioBean item) {
    super.convert(holder, item);
    ItemAudioBinding db = holder.getDataBinding();
    db.tvName.setText(item.getName());
    // The duration is formatted as minutes and seconds.
    db.tvDuration.setText(DateUtil.formatDuration(item.getDuration(), "mm:ss"));
    // Picks the background on every bind, so a recycled row never keeps the previous item's
    // selection look.
    holder.getView(R.id.llBg).setBackgroundResource(item.isSelected() ? R.drawable.shape_black_16dp_bg1 : R.drawable.shape_black_16dp_bg);
  }
}
