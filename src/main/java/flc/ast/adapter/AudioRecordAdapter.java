/*
 * Lists recorded audio files as rows showing the file name, last-modified time and size, all taken
 * from each AudioBean2 path.
 */
package flc.ast.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemAudioBinding;

import util.DateUtil;
import stark.common.basic.utils.FileUtil;

import java.io.File;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class AudioRecordAdapter extends BaseDBRVAdapter<AudioBean2, ItemAudioBinding> {

  public AudioRecordAdapter() {
    super(R.layout.item_audio, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemAudioBinding> holder, AudioBean2 item) {
    super.convert(holder, item);
    ItemAudioBinding db = holder.getDataBinding();
    // 取路径最后一个分隔符之后的文件名
    String name = item.path;
    // A null or empty path shows a blank name rather than reaching lastIndexOf.
    if (TextUtils.isEmpty(name)) {
      name = "";
    } else {
      int lastIndexOf = name.lastIndexOf(File.separator);
      // With no separator the whole path is kept as the name; for example "/a/b.mp3" becomes
      // "b.mp3".
      if (lastIndexOf != -1) {
        name = name.substring(lastIndexOf + 1);
      }
    }
    db.tvName.setText(name);
    // The text is the time in yyyy.MM.dd HH:mm:ss form, then five spaces, then FileUtil's size
    // string.
    db.tvDuration.setText(DateUtil.format(FileUtil.getLastModified(item.path), "yyyy.MM.dd HH:mm:ss") + "     " + FileUtil.getSize(item.path));
  }
}
