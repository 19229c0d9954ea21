/*
 * MultiCallbackHandler takes a different role for each constructor, and each test builds one and
 * calls the method that role uses. The tests cover video and text track candidates, and forwarding
 * an analytics event to the listener method for its argument type. They also cover turning a
 * FlagSet and the collector's event times into onEvents, starting an about item's intent, passing
 * a stat callback on as a click, copying a matched camera option into a builder, and completing a
 * future with CameraX.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Format;
import com.valtaza.more.about.DefAboutActivity;
import com.valtaza.more.about.DefAboutItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import analytics.AnalyticsListener.EventTime;
import audio.AudioAttributes;
import selection.DefaultTrackSelector;
import selection.TrackSelectionParameters;
import stark.common.basic.base.BaseActivity1;
import stark.common.basic.base.BaseNoModelFragment;
import text.CueGroup;
import track.TrackGroup;
import util.FlagSet;
import video.VideoSize;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackHandlerTest {
    /**
     * Used as a viewport size to mean no viewport limit.
     */
    private static final int NO_LIMIT = Integer.MAX_VALUE;

    /**
     * Takes width, height pairs, e.g. group(1920, 1080, 1280, 720) gives two formats; -1 marks an
     * unknown size, and an odd last value is dropped by the integer division.
     */
    private static TrackGroup group(int... sizes) {
        Format[] formats = new Format[sizes.length / 2];
        for (int i = 0; i < formats.length; i++) {
            formats[i] = new Format();
            formats[i].width = sizes[2 * i];
            formats[i].height = sizes[2 * i + 1];
        }
        return new TrackGroup(formats);
    }

    /**
     * Builds video candidates with renderer support {0, 0} and all-zero format support, and
     * returns each track's viewport flag in group order.
     */
    private static List<Boolean> viewportPasses(int width, int height, boolean mayChange, TrackGroup group) {
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters(width, height, mayChange);
        List<?> candidates = new MultiCallbackHandler(parameters, new int[]{0, 0})
                .buildTrackCandidates(0, group, new int[group.length]);
        List<Boolean> passes = new ArrayList<>();
        for (Object candidate : candidates) {
            passes.add(((DefaultTrackSelector.VideoTrackInfo) candidate).isSuitableForViewport);
        }
        return passes;
    }

    @Test
    public void videoCandidatesPassUpToSmallestFormatFillingViewport() {
        // 1920x1080 and 2560x1440 reach 98 % of the viewport; the smaller sets the limit.
        TrackGroup group = group(1920, 1080, 1280, 720, 3840, 2160, -1, -1, 2560, 1440);
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters(1920, 1080, false);
        // Renderer index 1 with renderer support {7, 9}: each candidate takes its format support
        // from the array by track index and its renderer support from the entry at the renderer
        // index.
        List<?> candidates = new MultiCallbackHandler(parameters, new int[]{7, 9})
                .buildTrackCandidates(1, group, new int[]{4, 3, 2, 1, 0});
        assertEquals(5, candidates.size());
        DefaultTrackSelector.VideoTrackInfo second = (DefaultTrackSelector.VideoTrackInfo) candidates.get(1);
        assertEquals(1, second.trackIndex);
        // Track 1 gets format support 3 from {4, 3, 2, 1, 0} and renderer support 9.
        assertEquals(3, second.formatSupport);
        assertEquals(9, second.rendererSupport);
        // The limit is 1920 * 1080 = 2,073,600 pixels: 1920x1080 and 1280x720 are within it,
        // 3840x2160 and 2560x1440 exceed it, and the -1x-1 format fails because its size is
        // unknown while a limit exists.
        assertEquals(Arrays.asList(true, true, false, false, false), viewportPasses(1920, 1080, false, group));
    }

    @Test
    public void videoViewportTurnsOnlyWhenOrientationMayChange() {
        TrackGroup portrait = group(1080, 1920, 720, 1280);
        // With turning allowed the viewport becomes 1080x1920, which the 1080x1920 format fills,
        // so both formats are within the limit.
        assertEquals(Arrays.asList(true, true), viewportPasses(1920, 1080, true, portrait));
        // Unturned, both portrait formats fill the letter-boxed 608x1080 and the smaller sets the limit.
        assertEquals(Arrays.asList(false, true), viewportPasses(1920, 1080, false, portrait));
    }

    @Test
    public void videoCandidatesAllPassWithoutViewportOrFillingFormat() {
        TrackGroup group = group(640, 360, -1, -1);
        // An unlimited width means no viewport, so every format passes, even the unknown one.
        assertEquals(Arrays.asList(true, true), viewportPasses(NO_LIMIT, 1080, false, group));
        // 640x360 does not fill the 1920x1080 viewport, so no limit is set and both pass again.
        assertEquals(Arrays.asList(true, true), viewportPasses(1920, 1080, false, group));
    }

    @Test
    public void textCandidatesCarryTheLanguageForEveryTrack() {
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.Parameters(NO_LIMIT, NO_LIMIT, true);
        // In text mode the handler carries the selected audio language "de" into every candidate.
        MultiCallbackHandler handler = new MultiCallbackHandler(parameters, "de");
        // Five 0x0 formats; only their number matters here.
        TrackGroup group = group(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Renderer index 2 and support values equal to the track indices, so each field can be
        // checked against i.
        List<?> candidates = handler.buildTrackCandidates(2, group, new int[]{0, 1, 2, 3, 4});
        assertEquals(5, candidates.size());
        for (int i = 0; i < 5; i++) {
            DefaultTrackSelector.TextTrackInfo info = (DefaultTrackSelector.TextTrackInfo) candidates.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(i, info.formatSupport);
            assertEquals(2, info.rendererIndex);
            assertEquals("de", info.selectedAudioLanguage);
        }
        // An empty group yields an empty list.
        assertTrue(handler.buildTrackCandidates(0, new TrackGroup(), new int[0]).isEmpty());
    }

    /** Writes each call it gets, with its argument, to a log. */
    static final class LoggingListener implements AnalyticsListener {
        /**
         * Holds entries in call order; the four-number onVideoSizeChanged writes a
         * "WxH@rotation/ratio" string so it can be told apart from the VideoSize overload.
         */
        final List<Object> log = new ArrayList<>();

        @Override public void onTrackSelectionParametersChanged(EventTime t, TrackSelectionParameters p) { log.add(p); }
        @Override public void onVideoSizeChanged(EventTime t, VideoSize size) { log.add(size); }
        @Override public void onVideoSizeChanged(EventTime t, int w, int h, int rotation, float ratio) {
            log.add(w + "x" + h + "@" + rotation + "/" + ratio);
        }
        @Override public void onDeviceInfoChanged(EventTime t, DeviceInfo info) { log.add(info); }
        @Override public void onPlaybackParametersChanged(EventTime t, PlaybackParameters p) { log.add(p); }
        @Override public void onMetadata(EventTime t, Metadata metadata) { log.add(metadata); }
        @Override public void onTracksChanged(EventTime t, Tracks tracks) { log.add(tracks); }
        @Override public void onCues(EventTime t, List cues) { log.add(cues); }
        @Override public void onCues(EventTime t, CueGroup cueGroup) { log.add(cueGroup); }
        @Override public void onAvailableCommandsChanged(EventTime t, Player.Commands commands) { log.add(commands); }
        @Override public void onAudioAttributesChanged(EventTime t, AudioAttributes attributes) { log.add(attributes); }
        @Override public void onEvents(Player player, Events events) { log.add(events); }
    }

    @Test
    public void invokeCallsTheListenerMethodOfItsKind() {
        EventTime time = new EventTime();
        TrackSelectionParameters parameters = new TrackSelectionParameters(1, 1, false);
        VideoSize size = new VideoSize(640, 480, 90, 1.5f);
        DeviceInfo device = new DeviceInfo();
        PlaybackParameters playback = new PlaybackParameters();
        Metadata metadata = new Metadata();
        Tracks tracks = new Tracks();
        // A plain List, so it reaches the List overload of onCues rather than the CueGroup one.
        List<Object> cues = new ArrayList<>();
        Player.Commands commands = new Player.Commands();
        AudioAttributes attributes = new AudioAttributes();
        CueGroup cueGroup = new CueGroup();
        LoggingListener listener = new LoggingListener();
        // Ten handlers, one per argument type, all sharing one EventTime.
        for (MultiCallbackHandler handler : new MultiCallbackHandler[]{
                new MultiCallbackHandler(time, parameters), new MultiCallbackHandler(time, size),
                new MultiCallbackHandler(time, device), new MultiCallbackHandler(time, playback),
                new MultiCallbackHandler(time, metadata), new MultiCallbackHandler(time, tracks),
                new MultiCallbackHandler(time, cues), new MultiCallbackHandler(time, commands),
                new MultiCallbackHandler(time, attributes), new MultiCallbackHandler(time, cueGroup)}) {
            // The VideoSize handler calls both size overloads, so ten handlers write eleven
            // entries; the string form comes from 640, 480, rotation 90 and ratio 1.5.
            handler.invoke(listener);
        }
        assertEquals(Arrays.asList(parameters, size, "640x480@90/1.5", device, playback, metadata, tracks, cues,
                commands, attributes, cueGroup), listener.log);
    }

    @Test
    public void notifyEventsHandsFlagsAndCollectorTimesToOnEvents() {
        AnalyticsCollector collector = new AnalyticsCollector();
        EventTime time = new EventTime();
        // The collector holds this EventTime under event flag 3.
        collector.eventTimes.put(3, time);
        Player player = new Player() {
        };
        LoggingListener listener = new LoggingListener();
        // The Events passed to onEvents must contain flag 3 only and return the collector's own
        // EventTime instance for it.
        new MultiCallbackHandler(collector, player).notifyEvents(listener, new FlagSet(3));
        AnalyticsListener.Events events = (AnalyticsListener.Events) listener.log.get(0);
        assertTrue(events.contains(3));
        assertFalse(events.contains(4));
        assertSame(time, events.getEventTime(3));
    }

    @Test
    public void aboutItemClickOpensThatItemsPage() {
        // Two view intents with loopback URLs; clicking position 1 must start the second one,
        // compared by data URI.
        DefAboutActivity activity = Robolectric.buildActivity(DefAboutActivity.class).setup().get();
        Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/privacy"));
        Intent terms = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/terms"));
        DefAboutItemAdapter adapter = new DefAboutItemAdapter(Arrays.asList(privacy, terms));
        new MultiCallbackHandler(activity, adapter).onItemClick(adapter, new View(activity), 1);
        assertEquals(terms.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Records the view given to onClickCallback; the other hooks are empty because the test never
     * runs the lifecycle.
     */
    static final class ClickActivity extends BaseActivity1<ViewDataBinding> {
        View clicked;

        @Override public int onCreate() { return 0; }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void onClickCallback(View v) { clicked = v; }
    }

    public static final class ClickFragment extends BaseNoModelFragment<ViewDataBinding> {
        View clicked;

        @Override public int onCreate() { return 0; }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void onClickCallback(View v) { clicked = v; }
    }

    @Test
    public void statCallbackLetsTheClickThroughToActivityOrFragment() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Created directly and never attached, since onStatOKCb is expected only to hand the view
        // to onClickCallback.
        ClickActivity activity = new ClickActivity();
        ClickFragment fragment = new ClickFragment();
        new MultiCallbackHandler(activity, view).onStatOKCb();
        new MultiCallbackHandler(fragment, view).onStatOKCb();
        assertSame(view, activity.clicked);
        assertSame(view, fragment.clicked);
    }

    @Test
    public void matchedOptionIsCopiedIntoTheBuilder() {
        Config.Option exposure = new Config.Option("camera2.captureRequest.option.exposure");
        // A lambda Config that answers 2 for the exposure option and null for any other.
        Config source = option -> option == exposure ? 2 : null;
        CaptureRequestOptions.Builder builder = new CaptureRequestOptions.Builder();
        // onOptionMatched must return true and leave the builder holding the same value, 2, for
        // that option.
        assertTrue(new MultiCallbackHandler(builder, source).onOptionMatched(exposure));
        assertEquals(2, builder.build().retrieveOption(exposure));
    }

    @Test
    public void completerResolvesWithTheInitialisedCameraX() throws Exception {
        CameraX cameraX = new CameraX(RuntimeEnvironment.getApplication());
        // getFuture calls the handler with a completer, and get() returns only once the handler
        // has completed it, here with the very CameraX given.
        Object result = CallbackToFutureAdapter.getFuture(
                new MultiCallbackHandler(new ProcessCameraProvider(), cameraX)).get();
        assertSame(cameraX, result);
    }
}
