package util;

import com.blankj.utilcode.util.Utils;

/**
 * Density-independent pixels to pixels.
 */
public class DpUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
