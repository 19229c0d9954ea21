package app.qrcode;

import androidx.annotation.NonNull;

public class ArrayUtil {
    public static boolean matchesZeroEntry(@NonNull String str, @NonNull String[] strArr, @NonNull int[] iArr) {
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            if (str.equals(strArr[i]) && iArr[i] == 0) {
                return true;
            }
        }
        return false;
    }
}
