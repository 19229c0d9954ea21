package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.q_2;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemAudioBinding;

import util.DateUtil;
import util.FileUtil;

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
    if (q_2.h(name)) {
      name = "";
    } else {
      int lastIndexOf = name.lastIndexOf(File.separator);
      if (lastIndexOf != -1) {
        name = name.substring(lastIndexOf + 1);
      }
    }
    db.nameText.setText(name);
    db.durationText.setText(DateUtil.format(FileUtil.getLastModified(item.path), "yyyy.MM.dd HH:mm:ss") + "     " + FileUtil.getSize(item.path));
  }
}
