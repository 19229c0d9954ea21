// Stand-in for the maker's ResUtil: resource strings of the application.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

public class ResUtil {
    public static String getStr(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String getStr(int resId, Object... formatArgs) {
        return Utils.getApp().getString(resId, formatArgs);
    }
}
