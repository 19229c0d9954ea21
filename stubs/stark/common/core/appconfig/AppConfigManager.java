// Stand-in for the maker's app config: a() tells whether the user agreed to the privacy terms (kept in the
// "app_config" preferences, key "privacy_agreed"; not agreed until set).
package stark.common.core.appconfig;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppConfigManager {
    private static final AppConfigManager sInstance = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return sInstance;
    }

    public boolean a() {
        return Utils.getApp().getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getBoolean("privacy_agreed", false);
    }
}
