// Stand-in for the maker's audio player over android.media.MediaPlayer: play() prepares the file (or content
// uri) and starts it; while it plays, the position is reported every half second on the main thread.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

public class AudioPlayerImpl implements IAudioPlayer {
    private static final long UPDATE_INTERVAL_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (isPlaying()) {
                mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String path) {
        release();
        mPlayer = new MediaPlayer();
        try {
            if (path.contains("://")) {
                mPlayer.setDataSource(Utils.getApp(), Uri.parse(path));
            } else {
                mPlayer.setDataSource(path);
            }
            mPlayer.setOnPreparedListener(mp -> {
                mp.start();
                playChanged();
            });
            mPlayer.setOnCompletionListener(mp -> {
                updateTime();
                playChanged();
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                playChanged();
                return true;
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioPlayerImpl", "cannot play " + path, e);
            release();
            playChanged();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            playChanged();
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            playChanged();
        }
    }

    private void playChanged() {
        boolean playing = isPlaying();
        if (mListener != null) {
            mListener.onPlayChange(playing);
        }
        mHandler.removeCallbacks(mUpdate);
        if (playing) {
            mUpdate.run();
        }
    }

    private void updateTime() {
        if (mPlayer != null && mListener != null) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
