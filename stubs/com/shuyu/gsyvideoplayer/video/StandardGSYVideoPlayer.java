// Stand-in for GSYVideoPlayer's standard player view: a title, back and fullscreen buttons, and a start button
// over Android's VideoView, which plays the file or content uri given to setUp(). The first tap on start
// prepares and plays, later taps pause and resume; progress and errors go to the VideoAllCallBack.
// The touch gestures (seek, volume, brightness) are not rebuilt.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView mVideoView;
    private final TextView mTitleView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mStartButton;
    private String mUrl;
    private VideoAllCallBack mCallBack;
    private boolean mStarted;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Only the video, the top bar and the start button are built here; the library's standard
     * player also has a bottom bar with a seek bar and the current and total times, and a loading
     * indicator.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleView = new TextView(context);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        top.addView(mBackButton);
        top.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(mFullscreenButton);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> clickStart());
        mVideoView.setOnPreparedListener(mp -> {
            if (mCallBack != null) {
                mCallBack.onPrepared(mUrl);
            }
        });
        mVideoView.setOnCompletionListener(mp -> {
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
            if (mCallBack != null) {
                mCallBack.onAutoComplete(mUrl);
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mStarted = false;
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
            if (mCallBack != null) {
                mCallBack.onPlayError(mUrl);
            }
            return true;
        });
    }

    /** url: a file path or a content uri. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // cacheWithPlay and cachePath are ignored here, so nothing is cached; in the library, true
        // for cacheWithPlay caches the video while it plays, into cachePath when one is given.
        mUrl = url;
        mStarted = false;
        mTitleView.setText(title);
        GSYVideoManager.register(this);
        return true;
    }

    private void clickStart() {
        if (!mStarted) {
            if (mCallBack != null) {
                mCallBack.onClickStartIcon(mUrl);
                mCallBack.onStartPrepared(mUrl);
            }
            mVideoView.setVideoURI(mUrl.contains("://") ? Uri.parse(mUrl) : Uri.fromFile(new File(mUrl)));
            mVideoView.start();
            mStarted = true;
        } else if (mVideoView.isPlaying()) {
            mVideoView.pause();
            if (mCallBack != null) {
                mCallBack.onClickStop(mUrl);
            }
        } else {
            mVideoView.start();
            if (mCallBack != null) {
                mCallBack.onClickResume(mUrl);
            }
        }
        mStartButton.setImageResource(mVideoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The gestures it switches on are not rebuilt. */
    public void setIsTouchWiget(boolean touchWidget) {
    }

    /**
     * Of the callback's methods this stub only calls onClickStartIcon, onStartPrepared,
     * onPrepared, onClickStop, onClickResume, onAutoComplete and onPlayError; the library also
     * reports fullscreen changes, seek bar and screen gestures, and taps on the blank area and the
     * thumb.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        mStarted = false;
    }
}
