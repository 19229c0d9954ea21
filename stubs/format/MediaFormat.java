// Stand-in for the player's track format (format.MediaFormat): a track description handed through as is.
package format;

public class MediaFormat {
}
