/*
 * Checks whether a name appears in one array at an index where the parallel int array holds zero.
 */
package app.qrcode;

import androidx.annotation.NonNull;

public class ArrayUtil {
    public static boolean matchesZeroEntry(@NonNull String name, @NonNull String[] names, @NonNull int[] values) {
        int length = names.length;
        for (int i = 0; i < length; i++) {
            if (name.equals(names[i]) && values[i] == 0) {
                return true;
            }
        }
        return false;
    }
}
