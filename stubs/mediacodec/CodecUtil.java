// Stand-in for the media library's codec util (mediacodec): the failed-query error and the score a codec
// gets for a format.
package mediacodec;

public final class CodecUtil {
    public static class QueryException extends Exception {
        public QueryException(String message) {
            super(message);
        }
    }

    public interface ScoreProvider<T> {
        int score(T t);
    }
}
