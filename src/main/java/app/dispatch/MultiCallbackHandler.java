/*
 * Implements seven callback interfaces in one class, so one small object can carry a target and an
 * argument to whichever callback fires later. Each constructor fixes kind from its parameter types
 * and stores the pair. Each interface method casts the two fields back and forwards them, and
 * invoke, buildTrackCandidates and onStatOKCb switch on kind because several constructors share
 * them. Tags 2 to 12 except 9 replay a player event to each AnalyticsListener, tag 9 feeds
 * onEvents, and tags 13 and 14 build text or video track candidates. Callers must use the method
 * that matches the building constructor, because the fields are cast to that constructor's types.
 */
package app.dispatch;

import android.graphics.Point;
import android.view.View;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Format;
import com.valtaza.more.about.DefAboutActivity;
import com.valtaza.more.about.DefAboutItemAdapter;

import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;

import audio.AudioAttributes;

import collect.Checks;
import collect.ImmutableCollection;
import collect.ImmutableList;

import selection.DefaultTrackSelector;
import selection.TrackSelectionParameters;

import stark.common.basic.base.BaseActivity1;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.IEventStat;

import text.CueGroup;

import track.TrackGroup;

import util.FlagSet;
import util.ListenerSet;
import util.Utils;

import video.VideoSize;

public final class MultiCallbackHandler implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, OnItemClickListener,
        IEventStat.IStatEventCallback {

    /**
     * Fixed at construction, with each value from 0 to 17 naming one constructor. Switching
     * methods read it to choose the cast and the call.
     */
    public final int kind;
    /**
     * First constructor argument, stored untyped and cast back in the callback.
     */
    public final Object target;
    /**
     * Second constructor argument, likewise untyped and cast back.
     */
    public final Object argument;

    public MultiCallbackHandler(CaptureRequestOptions.Builder builder, Config config) {
        this.kind = 0;
        this.target = builder;
        this.argument = config;
    }

    public MultiCallbackHandler(ProcessCameraProvider processCameraProvider, CameraX cameraX) {
        this.kind = 1;
        this.target = processCameraProvider;
        this.argument = cameraX;
    }

    public MultiCallbackHandler(DefAboutActivity defAboutActivity, DefAboutItemAdapter defAboutItemAdapter) {
        this.kind = 15;
        this.target = defAboutActivity;
        this.argument = defAboutItemAdapter;
    }

    /**
     * Tag 13 builds text track candidates, and the language string is handed to every
     * TextTrackInfo.
     */
    public MultiCallbackHandler(DefaultTrackSelector.Parameters parameters, String selectedAudioLanguage) {
        this.kind = 13;
        this.target = parameters;
        this.argument = selectedAudioLanguage;
    }

    /**
     * Tag 14 builds video track candidates, and rendererSupports is indexed by renderer index.
     */
    public MultiCallbackHandler(DefaultTrackSelector.Parameters parameters, int[] rendererSupports) {
        this.kind = 14;
        this.target = parameters;
        this.argument = rendererSupports;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        this.kind = 2;
        this.target = eventTime;
        this.argument = trackSelectionParameters;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
        this.kind = 11;
        this.target = eventTime;
        this.argument = audioAttributes;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        this.kind = 7;
        this.target = eventTime;
        this.argument = tracks;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        this.kind = 4;
        this.target = eventTime;
        this.argument = deviceInfo;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.kind = 6;
        this.target = eventTime;
        this.argument = metadata;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        this.kind = 5;
        this.target = eventTime;
        this.argument = playbackParameters;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.kind = 10;
        this.target = eventTime;
        this.argument = commands;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, List cues) {
        this.kind = 8;
        this.target = eventTime;
        this.argument = cues;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.kind = 3;
        this.target = eventTime;
        this.argument = videoSize;
    }

    public MultiCallbackHandler(AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
        this.kind = 12;
        this.target = eventTime;
        this.argument = cueGroup;
    }

    /**
     * Tag 9 is read by notifyEvents, which uses the collector's event times together with the
     * player.
     */
    public MultiCallbackHandler(AnalyticsCollector collector, Player player) {
        this.kind = 9;
        this.target = collector;
        this.argument = player;
    }

    public MultiCallbackHandler(BaseActivity1 baseActivity1, View view) {
        this.kind = 16;
        this.target = baseActivity1;
        this.argument = view;
    }

    public MultiCallbackHandler(BaseNoModelFragment baseNoModelFragment, View view) {
        this.kind = 17;
        this.target = baseNoModelFragment;
        this.argument = view;
    }

    /**
     * Builds one TrackInfo per format, in group order, and returns them as an immutable list. Tag
     * 13 yields text infos; every other tag takes the video branch, which first derives a pixel
     * cap from the viewport.
     */
    @Override
    public List buildTrackCandidates(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.kind) {
            default: {
                DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.target;
                int[] rendererSupports = (int[]) this.argument;
                int rendererSupport = rendererSupports[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight = parameters.viewportHeight;
                boolean orientationMayChange = parameters.viewportOrientationMayChange;
                // Integer.MAX_VALUE means no cap. It stays so when either viewport side is
                // unbounded or when no format reaches the fitted size, and then every track is
                // marked within the viewport.
                int maxPixelCount = Integer.MAX_VALUE;
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    // Smallest pixel count among formats that still cover 98% of the viewport-fitted size
                    int smallestPixelCount = Integer.MAX_VALUE;
                    // Formats with unknown or non-positive sides are skipped here, so they cannot
                    // set the cap.
                    for (int i = 0; i < trackGroup.length; i++) {
                        Format format = trackGroup.formats[i];
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int targetWidth;
                                int targetHeight;
                                // If orientation may change and the format's landscape-ness
                                // differs from the viewport's, the sides are swapped; for example,
                                // a 1080x1920 viewport against a 1920x1080 format becomes a
                                // 1920x1080 target.
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                // The cross products compare aspect ratios without division. The
                                // comparison decides which target side is kept, and the other side
                                // is scaled by ceiling division to keep the format's ratio.
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                // For a 1920x1080 target and a 1280x720 format, both products are
                                // 1382400, so the point is (1920, ceil(1382400/1280)) = (1920,
                                // 1080).
                                Point point = scaledWidth >= scaledHeight ? new Point(targetWidth, Utils.ceilDivide(scaledHeight, width)) : new Point(Utils.ceilDivide(scaledWidth, height), targetHeight);
                                int formatWidth = format.width;
                                int formatHeight = format.height;
                                int pixelCount = formatWidth * formatHeight;
                                // With that point the thresholds are (int)(1920*0.98)=1881 and
                                // (int)(1080*0.98)=1058. A 1280x720 format fails, while 1920x1080
                                // passes with 2073600 pixels and becomes the cap; a 3840x2160
                                // format also passes but does not lower it.
                                if (formatWidth >= ((int) (point.x * 0.98f)) && formatHeight >= ((int) (point.y * 0.98f)) && pixelCount < smallestPixelCount) {
                                    smallestPixelCount = pixelCount;
                                }
                            }
                        }
                    }
                    maxPixelCount = smallestPixelCount;
                }
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int size = 0;
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    Format format = trackGroup.formats[trackIndex];
                    int width = format.width;
                    int height;
                    // Unknown dimensions (-1) give a pixel count of -1, which counts as within the
                    // viewport only when there is no cap.
                    int pixelCount = (width == -1 || (height = format.height) == -1) ? -1 : width * height;
                    // The last argument is the within-viewport flag: true when uncapped, or when
                    // the pixel count is known and at most the cap. With the 2073600 cap, 1280x720
                    // (921600) passes and 3840x2160 does not.
                    DefaultTrackSelector.VideoTrackInfo trackInfo = new DefaultTrackSelector.VideoTrackInfo(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex], rendererSupport, maxPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount));
                    int newSize = size + 1;
                    // Grows the backing array once it is full, using the collection builder's
                    // expansion rule, so any number of tracks fits.
                    if (items.length < newSize) {
                        items = Arrays.copyOf(items, ImmutableCollection.Builder.expandedCapacity(items.length, newSize));
                    }
                    items[size] = trackInfo;
                    size = newSize;
                }
                // Only the first size slots are wrapped, so an empty group yields an empty list.
                return ImmutableList.asImmutableList(items, size);
            }
            case 13: {
                DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.target;
                String selectedAudioLanguage = (String) this.argument;
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int size = 0;
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    // Every format is wrapped without filtering. Each info gets the format support
                    // at its own track index plus the shared language.
                    DefaultTrackSelector.TextTrackInfo trackInfo = new DefaultTrackSelector.TextTrackInfo(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex], selectedAudioLanguage);
                    int newSize = size + 1;
                    if (items.length < newSize) {
                        items = Arrays.copyOf(items, ImmutableCollection.Builder.expandedCapacity(items.length, newSize));
                    }
                    items[size] = trackInfo;
                    size = newSize;
                }
                return ImmutableList.asImmutableList(items, size);
            }
        }
    }

    /**
     * Serves the tag 1 constructor. It hands the provider, CameraX and the completer to
     * ProcessCameraProvider.c and returns that result to the future adapter.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ProcessCameraProvider.c((ProcessCameraProvider) this.target, (CameraX) this.argument, completer);
    }

    /**
     * Called once per listener. It replays the stored event time and value into the callback
     * chosen by kind.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument);
                return;
            case 3:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                VideoSize videoSize = (VideoSize) this.argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged(eventTime, videoSize);
                // Both overloads are called, so a listener overriding either the object form or
                // the unpacked width, height, rotation and pixel ratio form receives the change.
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.rotationDegrees, videoSize.pixelRatio);
                return;
            case 4:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument);
                return;
            case 5:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.PlaybackParameters) this.argument);
                return;
            case 6:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.target, (Metadata) this.argument);
                return;
            case 7:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.target, (Tracks) this.argument);
                return;
            case 8:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (List) this.argument);
                return;
            case 10:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument);
                return;
            case 11:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument);
                return;
            // Tag 12 reaches here and delivers a CueGroup through its own onCues overload,
            // separate from tag 8's List form.
            default:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument);
                return;
        }
    }

    /**
     * Tag 9 wraps the flag set of fired events with the collector's event times and passes them,
     * with the player, to onEvents.
     */
    @Override
    public void notifyEvents(Object obj, FlagSet flagSet) {
        ((AnalyticsListener) obj).onEvents((Player) this.argument, new AnalyticsListener.Events(flagSet, ((AnalyticsCollector) this.target).eventTimes));
    }

    /**
     * Serves tag 0, passing the builder, the config and each matched option to the builder's
     * static a helper and returning its boolean.
     */
    @Override
    public boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.target, (Config) this.argument, option);
    }

    /**
     * Tag 15 forwards the click together with the about screen and its adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DefAboutActivity.onAboutItemClick((DefAboutActivity) this.target, (DefAboutItemAdapter) this.argument, baseQuickAdapter, view, position);
    }

    /**
     * Tag 16 routes to the activity helper; tag 17 and any other tag take the fragment path, each
     * with the stored view.
     */
    @Override
    public void onStatOKCb() {
        switch (this.kind) {
            case 16:
                BaseActivity1.onStatOk((BaseActivity1) this.target, (View) this.argument);
                return;
            default:
                BaseNoModelFragment.onStatOk((BaseNoModelFragment) this.target, (View) this.argument);
                return;
        }
    }
}
