package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * A SharedPreferences file of the running application by name; getInstance() is the app's default file.
 */
public class PreferenceHelper {
    public final SharedPreferences sharedPreferences;

    private PreferenceHelper(String name) {
        sharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        return getInstance("spUtils");
    }

    public static PreferenceHelper getInstance(String name) {
        return new PreferenceHelper(name);
    }
}
