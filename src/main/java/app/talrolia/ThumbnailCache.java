/*
 * A single, process-wide bitmap cache whose capacity is one eighth of the heap limit, in bytes,
 * with each entry weighed by its pixel buffer size.
 */
package app.talrolia;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ThumbnailCache {
    public static volatile ThumbnailCache instance;
    public LruCache<String, Bitmap> cache;

    public ThumbnailCache() {
        // For example, a heap limit of 256 MB gives a budget of 32 MB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height gives the bitmap's pixel bytes, the same unit as the
                // capacity.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static ThumbnailCache getInstance() {
        // Double-checked locking: volatile lets other threads see the fully built instance once it
        // is assigned.
        if (instance == null) {
            synchronized (ThumbnailCache.class) {
                if (instance == null) {
                    instance = new ThumbnailCache();
                }
            }
        }
        return instance;
    }
}
