// Stand-in for the media library's codec util (mediacodec): the codec profile pattern, the failed-query error and
// the score a codec gets for a format.
package mediacodec;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public static class QueryException extends Exception {
        public QueryException(String message) {
            super(message);
        }
    }

    public interface ScoreProvider<T> {
        int score(T t);
    }
}
