// Stand-in for the player library's VideoSize (video): width and height in pixels, clockwise rotation and
// pixel width-to-height ratio.
package video;

public final class VideoSize {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final float pixelRatio;

    public VideoSize(int width, int height, int rotationDegrees, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }
}
