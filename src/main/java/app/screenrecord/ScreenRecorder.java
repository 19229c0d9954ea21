/*
 * Holds the state of one recording in a process-wide instance: the MediaRecorder, MediaProjection
 * and VirtualDisplay, the output size, bitrate, frame rate, mute flag, output path and timing.
 * Time is kept as accumulatedTime for finished segments plus segmentStartTime for the live one.
 * Listeners hear of state changes through notifyState, and reset ends a recording and returns to
 * IDLE.
 */
package app.screenrecord;

import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import com.valtaza.screenshot.RecordState;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.DensityUtil;

public class ScreenRecorder
{
    public static ScreenRecorder instance;

    public interface StateListener
    {
        void onStateChanged(RecordState newState);
    }

    public MediaRecorder mediaRecorder;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public List<StateListener> listeners = new ArrayList<>();
    public RecordState state = RecordState.IDLE;
    public int bitrate = 4 * 1024 * 1024;
    public int frameRate = 30;
    public boolean muteAudio = false;
    public long segmentStartTime;
    public int width, height;
    public long accumulatedTime;
    public String outputPath;

    /**
     * Lazily creates the shared instance; synchronized so that two first callers cannot build two.
     */
    public static synchronized ScreenRecorder getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenRecorder();
        }
        return instance;
    }

    /**
     * Adding the same listener twice has no effect; this uses the same list lock that is held
     * while notifying.
     */
    public void addListener(StateListener listener)
    {
        synchronized (listeners)
        {
            if (listeners.contains(listener)) return;
            listeners.add(listener);
        }
    }

    /**
     * Example: 4000 ms accumulated and recording for the last 1500 ms returns 5500; while paused
     * or idle it returns accumulatedTime alone.
     */
    public long getDuration()
    {
        long duration = accumulatedTime;
        if (state == RecordState.RECORDING)
        {
            duration += System.currentTimeMillis() - segmentStartTime;
        }
        return duration;
    }

    public final void notifyState(RecordState state)
    {
        synchronized (listeners)
        {
            for (StateListener listener : listeners)
            {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * stop can throw, for instance when no data was recorded, so the exception is caught and
     * release still runs. IDLE is announced only when the state actually changes, and
     * mediaProjection is left in place.
     */
    public void reset()
    {
        if (mediaRecorder != null)
        {
            try
            {
                mediaRecorder.stop();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null)
        {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (state == RecordState.RECORDING)
        {
            accumulatedTime += System.currentTimeMillis() - segmentStartTime;
        }
        if (state != RecordState.IDLE)
        {
            notifyState(RecordState.IDLE);
        }
        state = RecordState.IDLE;
    }


    public ScreenRecorder()
    {
        DensityUtil.getWith(com.blankj.utilcode.util.Utils.getApp());
        DensityUtil.getHeight(com.blankj.utilcode.util.Utils.getApp());
    }
}
