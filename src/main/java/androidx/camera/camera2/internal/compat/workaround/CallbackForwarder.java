/*
 * Adapts one stored object to many single-method callback interfaces (camera futures, player
 * listeners, codec scoring, RxJava, float-window clicks), so one class can stand in for many small
 * lambdas. Each constructor stores its argument in target and fixes a kind number. Each callback
 * method casts target back to the type that kind implies and hands the work to it. invoke and
 * attachCompleter serve several kinds and switch on kind. Calling a method meant for another kind
 * casts target to a type it lacks and fails with ClassCastException.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.ClipData;
import android.content.Context;
import android.view.Display;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.source.rtsp.RtspClient;
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;
import com.valtaza.picselect.activity.PictureSelectActivity;
import com.valtaza.screenshot.ScreenShotService;

import events.EventTarget;

import extractor.BinarySeeker;
import extractor.StreamMetadata;
import extractor.StreamReader;

import floatwindow.FloatViewManager;

import futures.SourceFuture;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;
import java.util.Objects;

import mediacodec.CodecInfo;
import mediacodec.CodecUtil;

import tasks.TaskQueue;

import text.CueGroup;

import upstream.Loader;

import util.Consumer;
import util.ListenerSet;
import util.Logger;

import video.FrameReleaseHelper;
import video.VideoSize;

/**
 * Forwards each callback to the target object; {@link #kind} selects which one applies.
 */
public final class CallbackForwarder implements CallbackToFutureAdapter.Resolver, Function, Predicate, ListenerSet.Event, Consumer, BinarySeeker.TimeConverter, CodecUtil.ScoreProvider,
        Loader.Callback, RtspMessageChannel.MessageListener, TaskQueue.Callback, FrameReleaseHelper.DisplayHelper.Listener, ObservableOnSubscribe, FloatViewManager.Listener {
    /**
     * Records which constructor built this forwarder. Only invoke and attachCompleter read it;
     * every other method trusts the caller to use the callback matching the target.
     */
    public final int kind;
    /**
     * The wrapped object, kept as Object; each method casts it to the one type its kind implies.
     */
    public final Object target;

    /**
     * Kind 21: recomputes the helper's vsync period and offset from the display's refresh rate, or
     * clears both when there is no display.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        // Checked before the display test, so a null target fails here with NullPointerException
        // on either path.
        Objects.requireNonNull(frameReleaseHelper);
        if (display != null) {
            // Period in nanoseconds, truncated by the cast: a 60 Hz display gives 1e9 / 60 =
            // 16,666,666.67, stored as 16,666,666.
            long sampledRefreshIntervalNs = (long) (1E09 / display.getRefreshRate());
            frameReleaseHelper.vsyncDurationNs = sampledRefreshIntervalNs;
            // The offset is 80% of the period, multiplying before dividing so only the last
            // fraction is lost: 16,666,666 * 80 / 100 = 13,333,332.
            frameReleaseHelper.vsyncOffsetNs = (sampledRefreshIntervalNs * 80) / 100;
            return;
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Both fields get the same negative sentinel (Long.MIN_VALUE + 1), overwriting any period
        // measured from an earlier display.
        frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
        frameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }

    /**
     * Kind 16 only: maps timeUs to a sample number through the stored stream metadata.
     */
    @Override
    public long convertTime(long timeUs) {
        return ((StreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * Kinds 8 to 14: passes the stored value to one Player.Listener. Every kind other than 8 to 13
     * falls to the VideoSize branch, so only kind 14 may reach the default.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 8:
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                Player.Listener listener = (Player.Listener) obj;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            case 9:
                ((Player.Listener) obj).onDeviceInfoChanged((DeviceInfo) this.target);
                return;
            // Reads the player's mediaMetadata when the event is dispatched, not when the
            // forwarder was built, so each listener gets the value current at that moment.
            case 10:
                ((Player.Listener) obj).onMediaMetadataChanged(((ExoPlayerImpl.ComponentListener) this.target).player.mediaMetadata);
                return;
            case 11:
                ((Player.Listener) obj).onMetadata((Metadata) this.target);
                return;
            // Kind 12 passes a raw List of cues; kind 13 passes a CueGroup to the other onCues
            // overload.
            case 12:
                ((Player.Listener) obj).onCues((List) this.target);
                return;
            case 13:
                ((Player.Listener) obj).onCues((CueGroup) this.target);
                return;
            default:
                ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    /**
     * Java picks an overload by the argument's static type at compile time, so the declared type
     * at the call site decides the kind. Each constructor below pairs one target type with one
     * fixed kind.
     */
    public CallbackForwarder(PictureSelectActivity activity) {
        this.kind = 22;
        this.target = activity;
    }

    public CallbackForwarder(WaitForRepeatingRequestStart waitForRepeatingRequestStart) {
        this.kind = 0;
        this.target = waitForRepeatingRequestStart;
    }

    public CallbackForwarder(CameraRepository cameraRepository) {
        this.kind = 1;
        this.target = cameraRepository;
    }

    public CallbackForwarder(DeferrableSurface deferrableSurface) {
        this.kind = 2;
        this.target = deferrableSurface;
    }

    public CallbackForwarder(LiveDataObservable liveDataObservable) {
        this.kind = 3;
        this.target = liveDataObservable;
    }

    public CallbackForwarder(SourceFuture future) {
        this.kind = 4;
        this.target = future;
    }

    public CallbackForwarder(YuvToJpegProcessor yuvToJpegProcessor) {
        this.kind = 5;
        this.target = yuvToJpegProcessor;
    }

    public CallbackForwarder(Context context) {
        this.kind = 6;
        this.target = context;
    }

    public CallbackForwarder(java.util.function.Predicate predicate) {
        this.kind = 7;
        this.target = predicate;
    }

    public CallbackForwarder(MediaMetadata mediaMetadata) {
        this.kind = 8;
        this.target = mediaMetadata;
    }

    public CallbackForwarder(DeviceInfo deviceInfo) {
        this.kind = 9;
        this.target = deviceInfo;
    }

    public CallbackForwarder(ExoPlayerImpl.ComponentListener playerListener) {
        this.kind = 10;
        this.target = playerListener;
    }

    public CallbackForwarder(CueGroup cues) {
        this.kind = 13;
        this.target = cues;
    }

    public CallbackForwarder(VideoSize videoSize) {
        this.kind = 14;
        this.target = videoSize;
    }

    public CallbackForwarder(Format format) {
        this.kind = 17;
        this.target = format;
    }

    public CallbackForwarder(Metadata metadata) {
        this.kind = 11;
        this.target = metadata;
    }

    public CallbackForwarder(List list) {
        this.kind = 12;
        this.target = list;
    }

    public CallbackForwarder(ScreenShotService screenShotService) {
        this.kind = 23;
        this.target = screenShotService;
    }

    public CallbackForwarder(Exception error) {
        this.kind = 15;
        this.target = error;
    }

    public CallbackForwarder(EventTarget eventTarget) {
        this.kind = 20;
        this.target = eventTarget;
    }

    public CallbackForwarder(FrameReleaseHelper frameReleaseHelper) {
        this.kind = 21;
        this.target = frameReleaseHelper;
    }

    public CallbackForwarder(StreamMetadata streamMetadata) {
        this.kind = 16;
        this.target = streamMetadata;
    }

    public CallbackForwarder(StreamReader streamReader) {
        this.kind = 18;
        this.target = streamReader;
    }

    public CallbackForwarder(RtspClient.MessageSender sender) {
        this.kind = 19;
        this.target = sender;
    }

    /**
     * Kind 6: passes the stored Context and the CameraX argument to ProcessCameraProvider.d and
     * returns its result unchanged.
     */
    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        return ProcessCameraProvider.d((Context) this.target, (CameraX) obj);
    }

    /**
     * Kind 7: adapts a java.util.function.Predicate to androidx's Predicate by narrowing the
     * argument to ClipData.Item; any other argument type fails the cast.
     */
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return ((java.util.function.Predicate) this.target).test((ClipData.Item) obj);
    }

    /**
     * Kind 15: reports the stored exception to the given dispatcher as a DRM session manager
     * error.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError((Exception) this.target);
    }

    /**
     * Scores a codec by whether it supports the target format; -1 if the query fails.
     */
    @Override
    public int score(Object obj) {
        // Scores are 1 when supported, 0 when not, and -1 when the query throws QueryException;
        // any other exception propagates to the caller.
        Format format = (Format) this.target;
        try {
            return ((CodecInfo) obj).isFormatSupported(format) ? 1 : 0;
        } catch (CodecUtil.QueryException unused) {
            return -1;
        }
    }

    /**
     * Kind 23: each click toggles capture on the stored screenshot service.
     */
    @Override // floatwindow.FloatViewManager.Listener
    public void onClick() {
        ScreenShotService.toggleCapture((ScreenShotService) this.target);
    }

    /**
     * Kind 22: each subscription hands its emitter to the activity's subscribePictures.
     */
    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        PictureSelectActivity.subscribePictures((PictureSelectActivity) this.target, observableEmitter);
    }

    /**
     * Kinds 0 to 5: passes the stored object and the completer to that type's static helper and
     * returns what the helper returns. Kind 5, and any kind above 4, takes the YuvToJpegProcessor
     * branch.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.target, completer);
            case 1:
                return CameraRepository.a((CameraRepository) this.target, completer);
            case 2:
                return DeferrableSurface.b((DeferrableSurface) this.target, completer);
            case 3:
                return LiveDataObservable.d((LiveDataObservable) this.target, completer);
            case 4:
                return Futures.a((SourceFuture) this.target, completer);
            default:
                return YuvToJpegProcessor.a((YuvToJpegProcessor) this.target, completer);
        }
    }
}
