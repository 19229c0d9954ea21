package androidx.camera.camera2.internal.compat.workaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.common.util.concurrent.ListenableFuture;
import com.valtaza.picselect.activity.PictureSelectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import extractor.StreamMetadata;
import futures.SourceFuture;
import io.reactivex.rxjava3.core.Observable;
import mediacodec.CodecInfo;
import text.CueGroup;
import video.FrameReleaseHelper;
import video.VideoSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackForwarderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void completersReachTheirTargets() throws Exception {
        WaitForRepeatingRequestStart wait = new WaitForRepeatingRequestStart();
        ListenableFuture<?> started = CallbackToFutureAdapter.getFuture(new CallbackForwarder(wait));
        wait.startStreamingCompleter.set(null);
        assertTrue(started.isDone());
        CameraRepository repository = new CameraRepository();
        DeferrableSurface surface = new DeferrableSurface();
        YuvToJpegProcessor processor = new YuvToJpegProcessor();
        for (CallbackForwarder resolver : new CallbackForwarder[]{new CallbackForwarder(repository), new CallbackForwarder(surface), new CallbackForwarder(processor)}) {
            CallbackToFutureAdapter.getFuture(resolver);
        }
        assertTrue(repository.deinitCompleter != null && surface.terminationCompleter != null && processor.closed);

        LiveDataObservable<String> observable = new LiveDataObservable<>();
        observable.value = "open";
        assertEquals("open", CallbackToFutureAdapter.getFuture(new CallbackForwarder(observable)).get());
        CallbackToFutureAdapter.Completer<?>[] source = new CallbackToFutureAdapter.Completer<?>[1];
        ListenableFuture<Object> sourceFuture = CallbackToFutureAdapter.getFuture(c -> source[0] = c);
        ListenableFuture<?> propagated = CallbackToFutureAdapter.getFuture(new CallbackForwarder(new SourceFuture(sourceFuture)));
        assertFalse(propagated.isDone());
        ((CallbackToFutureAdapter.Completer<Object>) source[0]).set(7);
        assertEquals(7, propagated.get());
    }

    @Test
    public void cameraProviderAndClipPredicate() {
        CameraX cameraX = new CameraX(app);
        ProcessCameraProvider provider = (ProcessCameraProvider) new CallbackForwarder(app).apply(cameraX);
        assertSame(cameraX, provider.cameraX);
        CallbackForwarder predicate = new CallbackForwarder((java.util.function.Predicate<ClipData.Item>) item -> item.getText() != null);
        assertTrue(predicate.test(new ClipData.Item("text")));
        assertFalse(predicate.test(new ClipData.Item(app.getPackageManager().getLaunchIntentForPackage("none"))));
    }

    @Test
    public void playerEventsGoToTheListener() {
        List<Object> got = new ArrayList<>();
        Player.Listener listener = new Player.Listener() {
            public void onMediaMetadataChanged(MediaMetadata m) { got.add(m); }
            public void onDeviceInfoChanged(DeviceInfo d) { got.add(d); }
            public void onMetadata(Metadata m) { got.add(m); }
            public void onCues(List<?> cues) { got.add(cues); }
            public void onCues(CueGroup cues) { got.add(cues); }
            public void onVideoSizeChanged(VideoSize v) { got.add(v); }
        };
        MediaMetadata metadata = new MediaMetadata();
        DeviceInfo device = new DeviceInfo();
        ExoPlayerImpl player = new ExoPlayerImpl();
        player.mediaMetadata = new MediaMetadata();
        Metadata timed = new Metadata();
        List<Object> cues = Collections.emptyList();
        CueGroup group = new CueGroup();
        VideoSize size = new VideoSize(640, 360, 0, 1f);
        for (CallbackForwarder event : new CallbackForwarder[]{new CallbackForwarder(metadata), new CallbackForwarder(device), new CallbackForwarder(new ExoPlayerImpl.ComponentListener(player)),
                new CallbackForwarder(timed), new CallbackForwarder(cues), new CallbackForwarder(group), new CallbackForwarder(size)}) {
            event.invoke(listener);
        }
        assertEquals(List.of(metadata, device, player.mediaMetadata, timed, cues, group, size), got);
    }

    @Test
    public void mediaHelpers() {
        DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
        Exception[] reported = new Exception[1];
        dispatcher.listeners.add(error -> reported[0] = error);
        Exception error = new IllegalStateException("drm");
        new CallbackForwarder(error).accept(dispatcher);
        assertSame(error, reported[0]);

        CallbackForwarder seek = new CallbackForwarder(new StreamMetadata(44100, 88200));
        assertEquals(44100, seek.convertTime(1_000_000));
        assertEquals(88199, seek.convertTime(5_000_000));

        Format format = new Format();
        format.width = 1920;
        format.height = 1080;
        assertEquals(1, new CallbackForwarder(format).score(new CodecInfo("hd", 1920, 1088)));
        assertEquals(0, new CallbackForwarder(format).score(new CodecInfo("sd", 720, 576)));
        assertEquals(-1, new CallbackForwarder(format).score(new CodecInfo("unknown", 0, 0)));

        FrameReleaseHelper helper = new FrameReleaseHelper();
        Display display = app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        ((FrameReleaseHelper.DisplayHelper.Listener) new CallbackForwarder(helper)).updateRefreshRate(display);
        long expected = (long) (1E09 / display.getRefreshRate());
        assertEquals(expected, helper.vsyncDurationNs);
        assertEquals(expected * 80 / 100, helper.vsyncOffsetNs);
        new CallbackForwarder(helper).updateRefreshRate(null);
        assertEquals(-9223372036854775807L, helper.vsyncDurationNs);
    }

    @Test
    public void picturesAreEmittedOnce() {
        PictureSelectActivity activity = Robolectric.buildActivity(PictureSelectActivity.class).setup().get();
        List<?> emitted = (List<?>) Observable.create(new CallbackForwarder(activity)).toList().blockingGet();
        assertEquals(1, emitted.size());
        assertTrue(((List<?>) emitted.get(0)).isEmpty());
    }
}
