// Stand-in for the maker's IOUtil: closes streams and sockets, ignoring failures.
package stark.common.basic.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
