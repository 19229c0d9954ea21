// Stand-in for the media library's loader (upstream): Callback is told of its loads.
package upstream;

public final class Loader {
    public interface Callback {
    }
}
