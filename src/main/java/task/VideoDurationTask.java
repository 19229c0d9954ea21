package task;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;
import util.DateUtil;

/**
 * Reads the duration of an item's video off the main thread and shows it as mm:ss in the item's duration view.
 */
public class VideoDurationTask implements RxUtil.Callback<Long> {
    private final String path;
    private final TextView durationView;

    public VideoDurationTask(BaseQuickAdapter<?, ?> adapter, String path, TextView durationView) {
        this.path = path;
        this.durationView = durationView;
    }

    @Override
    public void doBackground(ObservableEmitter<Long> emitter) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            if (path.contains("://")) {
                retriever.setDataSource(Utils.getApp(), Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        emitter.onNext(duration);
    }

    @Override
    public void accept(Long duration) {
        durationView.setText(DateUtil.formatDuration(duration, "mm:ss"));
    }
}
