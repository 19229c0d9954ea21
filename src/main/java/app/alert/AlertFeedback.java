/*
 * Gives scan feedback as a short beep from a raw sound resource and a 200 ms vibration, each gated
 * by its own flag. The constructor calls ensureInitialized at once, which builds the player and
 * looks up the vibrator only where those fields are still null. playAlert reuses that single
 * prepared player. close releases the player, and onError rebuilds it by calling close and then
 * ensureInitialized. The lifecycle methods and playAlert lock on the instance, so a release or
 * rebuild cannot run in the middle of playback.
 */
package app.alert;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import app.qrcode.LogUtil;

import java.io.Closeable;

import kwxx.sjtpzs.kng.R;

public final class AlertFeedback implements MediaPlayer.OnErrorListener, Closeable {


    /**
     * Returns a prepared, non-looping player on the music stream, or, on any failure, logs the
     * error, releases the partly set-up player and returns null, which playAlert treats as no
     * sound.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.zxl_beep);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor is closed only after setDataSource has read its offset and length.
            descriptor.close();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // prepare() blocks until the player is ready, so playAlert can call start() with no
            // further setup.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception ioe) {
            Log.w(LogUtil.getCallerTag(), Log.getStackTraceString(ioe));
            mediaPlayer.release();
            return null;
        }
    }
    public final Context context;
    public Vibrator vibrator;
    public MediaPlayer player;
    /**
     * Both flags start false, so playAlert does nothing until a caller turns them on.
     */
    public boolean soundEnabled;
    public boolean vibrateEnabled;

    public AlertFeedback(Context context) {
        this.context = context;
        player = null; // Don't create the player until ensureInitialized() is called
        ensureInitialized();
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    public synchronized void playAlert() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled && vibrator.hasVibrator()) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(200);
            }
        }
    }

    /**
     * Only fields that are still null are filled, so calling this again after close rebuilds just
     * the player.
     */
    public final synchronized void ensureInitialized() {
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

    }


    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // possibly media player error, so release and recreate
        close();
        ensureInitialized();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

}
