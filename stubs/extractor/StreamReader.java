// Stand-in for the media library's stream reader (extractor).
package extractor;

public final class StreamReader {
}
