// Stand-in for the player library's TrackSelectionParameters (selection): the viewport tracks are fitted to;
// Integer.MAX_VALUE in either dimension means no viewport limit.
package selection;

public class TrackSelectionParameters {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public TrackSelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
