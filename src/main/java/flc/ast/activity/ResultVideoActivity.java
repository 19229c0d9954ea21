/*
 * Plays one chosen video in an embedded player and records it in the collect manager. The caller
 * sets the static sSelBean before launch. initView points the player at its path, hides the title,
 * back and fullscreen controls, enables touch gestures and registers the activity as the player's
 * callback, and initData adds the bean to the collection. Of all the player callbacks, only a play
 * error does anything, by showing a toast. Leaving the screen detaches the callback, pausing the
 * screen pauses playback, and destroying it releases every video held by the player manager.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityResultVideoBinding;

import kwxx.sjtpzs.kng.R;

import model.AudioBean2;

import app.collect.AudioCollectManager;

import stark.common.basic.utils.FastClickUtil;

public class ResultVideoActivity extends BaseAc<ActivityResultVideoBinding> implements VideoAllCallBack {

    /**
     * Static hand-off set by the launching screen; initView dereferences it, so it must not be
     * null.
     */
    public static AudioBean2 sSelBean;
    private StandardGSYVideoPlayer mVideoPlayer;

    @Override
    public void initView() {
        mVideoPlayer = mDataBinding.videoPlayer;
        // Arguments are the video path, cache-while-playing enabled, no custom cache path and an
        // empty title, which is hidden below anyway.
        mVideoPlayer.setUp(sSelBean.path, true, null, "");
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // Lets swipes on the non-fullscreen player adjust position, volume and brightness.
        mVideoPlayer.setIsTouchWiget(true);
        // The player's own back button is hidden above, so this listener only matters if that
        // button is shown again.
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mVideoPlayer.setVideoAllCallBack(this);

        mDataBinding.backImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        AudioCollectManager.getInstance().add(sSelBean);
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one; ids other than backImage fall
        // through to the base class.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.backImage:
                    onBackPressed();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onBackPressed() {
        // Unhooks this activity before finishing, so player events arriving during teardown no
        // longer reach it.
        mVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        ToastUtils.showShort(R.string.spjxsb_tips);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_result_video;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground, so the video does not keep
        // playing behind other screens.
        mVideoPlayer.onVideoPause();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video in the global player manager, not only this activity's player.
        GSYVideoManager.releaseAllVideos();
    }

}
