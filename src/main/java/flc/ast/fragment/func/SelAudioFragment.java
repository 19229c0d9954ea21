/*
 * Loads the device's audio files in the background into a vertical list, keeps one track selected,
 * and casts it. A tap moves the selection and records the track's uri and its duration formatted
 * as minutes and seconds. The cast button first needs a connected receiver, then a selection; it
 * then pushes the audio to the player and opens ResultAudioActivity with a new AudioBean2 built
 * from those values. With no connection the device-picker dialog is shown instead.
 */
package flc.ast.fragment.func;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import flc.ast.activity.ResultAudioActivity;
import flc.ast.adapter.AudioAdapter;
import flc.ast.databinding.FragmentSelAudioBinding;
import flc.ast.fragment.cast.CastScreenFragment;

import util.CollectionUtils;
import util.DateUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

import castscreen.CastScreenManager;

public class SelAudioFragment extends BaseNoModelFragment<FragmentSelAudioBinding> {
    /**
     * Starts at 0, so the first tap clears item 0, which nothing has selected yet.
     */
    private Integer mSelAudioPos;//选择音频的下标
    /**
     * Null until the first tap; onClickCallback uses this to tell whether a track has been chosen.
     */
    private String mSelectPath;
    private String mSelectTime;
    private AudioAdapter mAudioAdapter;
    private CastScreenManager mCastScreenManager;


    @Override
    public int onCreate() {
        return R.layout.fragment_sel_audio;
    }


    /**
     * Fills the adapter that initView creates; an empty result hides the list and shows the
     * no-data text.
     */
    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                List audioList = MediaLoader.loadAudio();
                emitter.onNext(audioList);
            }

            @Override
            public void accept(List audioList) {
                if (!CollectionUtils.isEmpty(audioList)) {
                    mDataBinding.tvNotData.setVisibility(View.GONE);
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mAudioAdapter.setList(audioList);
                } else {
                    mDataBinding.tvNotData.setVisibility(View.VISIBLE);
                    mDataBinding.rvList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        mSelAudioPos = 0;
        mCastScreenManager = CastScreenManager.getInstance();
        mDataBinding.ivCast.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioAdapter = new AudioAdapter();
        mDataBinding.rvList.setAdapter(mAudioAdapter);
        mAudioAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old selection is cleared before the new one is set, then the whole list is
        // refreshed, so one row at most shows selected.
        mAudioAdapter.getItem(mSelAudioPos).setSelected(false);
        mAudioAdapter.getItem(position).setSelected(true);
        mSelAudioPos = position;
        mSelectPath = mAudioAdapter.getItem(position).getUri();
        // Formatted when the track is picked, so the cast step reuses this value instead of
        // reading the adapter again.
        mSelectTime = DateUtil.format(mAudioAdapter.getItem(position).getDuration(), "mm:ss");
        mAudioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivCast) {
            // The connection is checked before the selection, so with no receiver the dialog opens
            // even when no track is picked.
            if (mCastScreenManager.isConnected()) {
                if (mSelectPath != null) {
                    // The bean carries the path, the formatted duration and the cast time.
                    AudioBean2 audioBean = new AudioBean2(mSelectPath, mSelectTime, false, DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    pushPlay(mSelectPath);
                    ResultAudioActivity.start(mContext, audioBean);
                } else {
                    ToastUtils.showShort(R.string.choose_audio_hint);
                }
            } else {
                new CastScreenFragment().show(getChildFragmentManager(), "view");
            }
        }
    }

    /**
     * A content-scheme string is passed as a Uri and anything else as a file path, as in the album
     * fragment.
     */
    private void pushPlay(String audioUrl) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(101);//音频类型
        Uri uri = Uri.parse(audioUrl);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(audioUrl);
        }
        mCastScreenManager.lelinkPlayer.startPlayMedia(lelinkPlayerInfo);
    }
}
