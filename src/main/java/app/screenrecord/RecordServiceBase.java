/*
 * Runs as a started service that reads a RecordCommand from the "cmd" extra and drives the shared
 * ScreenRecorder. It shows or hides the floating control, configures a MediaRecorder and mirrors
 * the screen into it through a virtual display, pauses, resumes, and stops once the five-second
 * minimum is reached. onCreate takes the ScreenRecorder singleton; onDestroy releases the
 * recorder, stops the projection, drops the listeners and clears the singleton, so a later service
 * gets a fresh one. Commands arrive through sendCommand or through PendingIntents from
 * createCommandIntent, and every recording command ends by refreshing RecordPanel.Controller.
 */
package app.screenrecord;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.valtaza.screenshot.PqMode;
import com.valtaza.screenshot.RecordCommand;
import com.valtaza.screenshot.RecordState;
import com.valtaza.screenshot.ResolutionMode;
import com.valtaza.screenshot.SettingManager;

import java.io.IOException;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.floating.IFloatView;
import stark.common.basic.utils.AssertUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileUtil;

public abstract class RecordServiceBase extends ProjectionServiceBase
{
    public IFloatView floatView;
    public ScreenRecorder recorder;

    /**
     * Order matters: reset stops the MediaRecorder and releases the virtual display before the
     * projection feeding it is stopped. This relies on recorder having been set in onCreate.
     * Nulling ScreenRecorder.instance makes the next getInstance build a new object.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ScreenRecorder current = this.recorder;
        current.reset();
        MediaProjection projection = current.mediaProjection;
        if (projection != null)
        {
            projection.stop();
            current.mediaProjection = null;
        }
        current.listeners.clear();
        ScreenRecorder.instance = null;
        this.recorder = null;
        hideFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent, or one without a "cmd" extra, does nothing here and goes straight to the
        // base class.
        if (intent == null || !intent.hasExtra("cmd"))
        {
            return super.onStartCommand(intent, flags, startId);
        }
        RecordCommand command = (RecordCommand) intent.getSerializableExtra("cmd");
        if (command == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }

        switch (command)
        {
            case SHOW_FLOAT:
            {
                // show the floating control
                if (floatView == null)
                {
                    // The floating view is created once and reused on later SHOW_FLOAT commands;
                    // HIDE_FLOAT only hides it and keeps the object.
                    floatView = new RecordFloatView(this);
                }
                if (floatView != null)
                {
                    floatView.show();
                }
                break;
            }
            case HIDE_FLOAT:
            {
                hideFloatView();
                break;
            }
            case START_REC:
            {
                // start recording, or ask for permissions first
                ScreenRecorder current = recorder;
                MediaProjection projection = current.mediaProjection;
                if (projection != null)
                {
                    AssertUtil.assertForNull(projection, "You have to call initMediaProjection method first");
                    // Stops any earlier recording and releases its virtual display, so the display
                    // below is rebuilt for the new MediaRecorder's surface.
                    current.reset();
                    current.muteAudio = SettingManager.getRecMute();
                    PqMode pqMode = SettingManager.getPqMode();
                    // 1920 stays the long side for FHD and for custom 1080p, which set only the
                    // short side.
                    int longSide = 1920;
                    int shortSide;
                    // Worked sizes: FHD gives 1080x1920 at 4194304 bps, HD falls through to
                    // 720x1280 at 2097152 bps, and SD gives 480x720 at 20 fps. Any mode without
                    // its own case gets 720x1280 but keeps the bitrate and frame rate the recorder
                    // already held, since reset does not restore them.
                    switch (pqMode)
                    {
                        case FHD:
                            current.bitrate = 4194304;
                            current.frameRate = 30;
                            shortSide = 1080;
                            break;
                        case HD:
                            current.bitrate = 2097152;
                            current.frameRate = 30;
                            // HD uses the 720p size below
                        default:
                            shortSide = 720;
                            longSide = 1280;
                            break;
                        case SD:
                            current.bitrate = 2097152;
                            current.frameRate = 20;
                            shortSide = 480;
                            longSide = 720;
                            break;
                        case CUSTOM:
                        {
                            // In custom mode, 480p gives 480x720, 1080p gives 1080x1920, 2K gives
                            // 1152x2048, and anything else gives 720x1280. Bitrate and frame rate
                            // come straight from settings.
                            ResolutionMode resolutionMode = SettingManager.getResolutionMode();
                            if (resolutionMode == ResolutionMode.RES_480P)
                            {
                                shortSide = 480;
                                longSide = 720;
                            } else if (resolutionMode == ResolutionMode.RES_1080P)
                            {
                                shortSide = 1080;
                            } else if (resolutionMode == ResolutionMode.RES_2K)
                            {
                                shortSide = 1152;
                                longSide = 2048;
                            } else
                            {
                                shortSide = 720;
                                longSide = 1280;
                            }
                            current.bitrate = SettingManager.getBitrate();
                            current.frameRate = SettingManager.getFrameRate();
                            break;
                        }
                    }
                    // Portrait puts the short side in the width: FHD becomes 1080 wide by 1920
                    // high, and landscape becomes 1920 by 1080.
                    if (SettingManager.getIsLandscape())
                    {
                        current.width = longSide;
                        current.height = shortSide;
                    } else
                    {
                        current.width = shortSide;
                        current.height = longSide;
                    }
                    // MediaRecorder needs its sources set before setOutputFormat and its encoders
                    // after it, with prepare last. When muted, both the audio source and the audio
                    // encoder are skipped, which leaves a video-only file.
                    MediaRecorder mediaRecorder = new MediaRecorder();
                    current.mediaRecorder = mediaRecorder;
                    if (!current.muteAudio)
                    {
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    }
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    // The name is the localized rec_screen text, an underscore and the current
                    // epoch milliseconds, so starts in different milliseconds get distinct files.
                    current.outputPath = FileUtil.generateFilePathByName("/work/screenRec",
                            Utils.getApp().getString(R.string.rec_screen) + "_"
                                    + System.currentTimeMillis() + ".mp4");
                    mediaRecorder.setOutputFile(current.outputPath);
                    if (!current.muteAudio)
                    {
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    }
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mediaRecorder.setVideoSize(current.width, current.height);
                    mediaRecorder.setVideoEncodingBitRate(current.bitrate);
                    mediaRecorder.setVideoFrameRate(current.frameRate);
                    boolean prepared = true;
                    try
                    {
                        mediaRecorder.prepare();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                        prepared = false;
                    }
                    // If prepare fails, the user sees a toast and the state stays IDLE because
                    // reset above already set it; no virtual display is created.
                    if (!prepared)
                    {
                        ToastUtils.showShort(R.string.can_not_rec_screen_tip);
                    } else
                    {
                        // The virtual display has the same size as the video and renders into the
                        // recorder's surface; AUTO_MIRROR makes it copy the default display.
                        if (current.virtualDisplay == null)
                        {
                            int dpi = (int) DensityUtil.getDensity(Utils.getApp());
                            current.virtualDisplay = current.mediaProjection.createVirtualDisplay("screen-mirror",
                                    current.width, current.height, dpi,
                                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                    current.mediaRecorder.getSurface(), null, null);
                        }
                        // Only after start does the state become RECORDING, the listeners get
                        // told, and the clock reset: accumulatedTime goes to zero and the segment
                        // starts now.
                        current.mediaRecorder.start();
                        current.state = RecordState.RECORDING;
                        current.notifyState(RecordState.RECORDING);
                        current.accumulatedTime = 0L;
                        current.segmentStartTime = System.currentTimeMillis();
                    }
                } else
                {
                    // Without a projection nothing is recorded. The audio permission is requested
                    // instead, and its outcome goes to a PermissionResultHandler built on this
                    // service.
                    RecordPermissionHelper.requestAudioPermission(new PermissionResultHandler(this));
                }
                // Runs whatever the outcome, so the panel reflects the current state.
                RecordPanel.Controller.update(false);
                break;
            }
            case PAUSE_REC:
            {
                // pause
                ScreenRecorder current = recorder;
                // MediaRecorder.pause exists only from API 24, so on older devices, or with no
                // recorder, the command changes nothing. Time is added only when leaving
                // RECORDING, so a second PAUSE does not count the same span twice.
                if (current.mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    if (current.state == RecordState.RECORDING)
                    {
                        current.accumulatedTime += System.currentTimeMillis() - current.segmentStartTime;
                        current.notifyState(RecordState.PAUSE);
                    }
                    current.mediaRecorder.pause();
                    current.state = RecordState.PAUSE;
                }
                RecordPanel.Controller.update(false);
                break;
            }
            case RESUME_REC:
            {
                // resume
                ScreenRecorder current = recorder;
                if (current.mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // A fresh segment starts only when coming from PAUSE; resuming while already
                    // recording keeps the running segment's start time.
                    if (current.state == RecordState.PAUSE)
                    {
                        current.segmentStartTime = System.currentTimeMillis();
                        current.notifyState(RecordState.RECORDING);
                    }
                    current.mediaRecorder.resume();
                    current.state = RecordState.RECORDING;
                }
                RecordPanel.Controller.update(false);
                break;
            }
            case STOP_REC:
            {
                // stop, but only after the minimum duration of 5 seconds
                ScreenRecorder current = recorder;
                // While recording, elapsed time is the accumulated time plus the live segment:
                // 3000 ms saved and a segment started 2500 ms ago give 5500, which is enough to
                // stop. When paused, only accumulatedTime counts; IDLE always passes.
                RecordState state = current.state;
                boolean longEnough;
                if (state != RecordState.IDLE)
                {
                    if (state == RecordState.RECORDING)
                    {
                        longEnough = System.currentTimeMillis() + current.accumulatedTime - current.segmentStartTime >= 5000L;
                    } else
                    {
                        longEnough = current.accumulatedTime >= 5000L;
                    }
                } else
                {
                    longEnough = true;
                }
                if (longEnough)
                {
                    recorder.reset();
                } else
                {
                    // If the recording is too short, it keeps going, and the toast formats the
                    // 5-second minimum into its text.
                    ToastUtils.showShort(getString(R.string.less_than_min_rec_duration_tip, 5L));
                }
                RecordPanel.Controller.update(false);
                break;
            }
        }
        // Every command path ends here, so the base class decides the value returned to the
        // system.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Uses the application context, so it can be called from anywhere; startService creates the
     * service if needed and delivers the command to onStartCommand.
     */
    public static void sendCommand(Class<? extends RecordServiceBase> cls, RecordCommand command)
    {
        Context context = Utils.getApp();
        Intent intent = new Intent(context, cls);
        intent.putExtra("cmd", command);
        context.startService(intent);
    }

    public PendingIntent createCommandIntent(RecordCommand command, int code)
    {
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so each
        // command needs its own request code to keep its own command.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Targets the runtime subclass, so commands reach the concrete service rather than this
        // abstract base.
        Intent intent = new Intent(this, this.getClass());
        intent.putExtra("cmd", command);
        return PendingIntent.getService(this, code, intent, flags);
    }

    public void hideFloatView()
    {
        if (floatView != null)
        {
            floatView.hide();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is driven only through started intents.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        recorder = ScreenRecorder.getInstance();
    }
}
