package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Collection checks; screen frame cropping.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A screen frame cut to the screen's width, without the shadowHeight rows at its top and bottom. */
    public static Bitmap cropBitmap(Context context, Bitmap bitmap, int shadowHeight) {
        int width = Math.min(bitmap.getWidth(), context.getResources().getDisplayMetrics().widthPixels);
        int height = bitmap.getHeight() - 2 * shadowHeight;
        if (height <= 0) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, shadowHeight, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
