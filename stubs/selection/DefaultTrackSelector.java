// Stand-in for the player library's DefaultTrackSelector (selection): its parameters and the per-track candidate
// infos a TrackInfo.Factory builds for a renderer.
package selection;

import com.google.android.exoplayer2.Format;

import java.util.List;

import track.TrackGroup;

/**
 * Its only constructor is private here, so nothing can create it; the library's
 * DefaultTrackSelector has public constructors.
 */
public final class DefaultTrackSelector {
    private DefaultTrackSelector() {
    }

    public static final class Parameters extends TrackSelectionParameters {
        /**
         * Holds only the viewport and is built directly, unlike the library's Parameters, which
         * has many more settings and comes from a builder.
         */
        public Parameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            super(viewportWidth, viewportHeight, viewportOrientationMayChange);
        }
    }

    /** One track of a group as a selection candidate for a renderer. */
    public abstract static class TrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Format format;

        TrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.format = trackGroup.formats[trackIndex];
        }

        public interface Factory<T extends TrackInfo> {
            List<T> buildTrackCandidates(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }

    public static final class VideoTrackInfo extends TrackInfo {
        public final Parameters parameters;
        public final int formatSupport;
        public final int rendererSupport;
        /** Whether the track is within the pixel limit the viewport sets. */
        public final boolean isSuitableForViewport;

        public VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters,
                              int formatSupport, int rendererSupport, boolean isSuitableForViewport) {
            super(rendererIndex, trackGroup, trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.rendererSupport = rendererSupport;
            this.isSuitableForViewport = isSuitableForViewport;
        }
    }

    public static final class TextTrackInfo extends TrackInfo {
        public final Parameters parameters;
        public final int formatSupport;
        public final String selectedAudioLanguage;

        public TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters,
                             int formatSupport, String selectedAudioLanguage) {
            super(rendererIndex, trackGroup, trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }
}
