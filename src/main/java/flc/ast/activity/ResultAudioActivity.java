/*
 * Plays one audio item handed over through a static field, spinning the cover image and showing
 * elapsed and total time on a seek bar. start() stores the bean and launches the activity.
 * initData then starts playback and the animation and records the item in AudioCollectManager. The
 * play button pauses or resumes the player and the animation together, and onDestroy releases the
 * player and cancels the animation.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityResultAudioBinding;

import util.DateUtil;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import app.collect.AudioCollectManager;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;

public class ResultAudioActivity extends BaseAc<ActivityResultAudioBinding> {
    /**
     * Set by start() just before launch and read in initData, so start() is the required entry
     * point.
     */
    private static AudioBean2 sAudioBean;

    private AudioPlayerImpl mAudioPlayer;
    private ObjectAnimator rotateAnimator;
    /**
     * While true, each time update also sets the seek bar maximum and the total-time label from
     * totalTimeMs.
     */
    private boolean mHasFirstEnter = true;

    @Override
    public int onCreate() {
        return R.layout.activity_result_audio;
    }

    @Override
    public void initView() {
        mAudioPlayer = new AudioPlayerImpl();
        // 创建一个 ObjectAnimator 对象，指定旋转角度为360度
        rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivCover, "rotation", 0f, 360f);
        // 设置动画持续时间
        rotateAnimator.setDuration(2000);
        // 设置动画循环次数
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 设置动画的重复模式为从头重新开始
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                // Mirrors the playback state onto the play button's selected state.
                mDataBinding.ivPlay.setSelected(isPlaying);
            }

            @Override
            public void onUpdatePlayTime(int curTimeMs, int totalTimeMs) {
                if (mHasFirstEnter) {
                    mDataBinding.seekBar.setMax(totalTimeMs);
                    mDataBinding.tvTotalTime.setText(DateUtil.formatTime(totalTimeMs, "mm:ss"));
                }
                // Both times arrive in milliseconds and are formatted with the mm:ss pattern; the
                // seek bar shares that unit.
                mDataBinding.tvCurrentTime.setText(DateUtil.formatTime(curTimeMs, "mm:ss"));
                mDataBinding.seekBar.setProgress(curTimeMs);
            }
        });
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAudioPlayer.play(sAudioBean.path);
        rotateAnimator.start();

        // Adds the played item to the collection each time this screen loads its data.
        AudioCollectManager.getInstance().add(sAudioBean);
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivPlay) {
            // Animator and player switch together, so the cover spins only while audio plays.
            if (mAudioPlayer.isPlaying()) {
                rotateAnimator.pause();
                mAudioPlayer.pause();
            } else {
                rotateAnimator.resume();
                mAudioPlayer.resume();
            }
        }
    }

    /**
     * Frees the player and stops the rotation, which repeats indefinitely until it is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayer.release();
        rotateAnimator.cancel();
    }

    public static void start(Context context, AudioBean2 audioBean) {
        Intent intent = IntentUtil.getIntent(context, ResultAudioActivity.class);
        sAudioBean = audioBean;
        context.startActivity(intent);
    }
}
