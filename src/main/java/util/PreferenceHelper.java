package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name; getInstance() is the app's default file.
 */
public class PreferenceHelper {
    private static final Map<String, PreferenceHelper> sInstances = new HashMap<>();

    public final SharedPreferences sharedPreferences;

    private PreferenceHelper(String name) {
        sharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        return getInstance("spUtils");
    }

    public static synchronized PreferenceHelper getInstance(String name) {
        PreferenceHelper helper = sInstances.get(name);
        if (helper == null) {
            helper = new PreferenceHelper(name);
            sInstances.put(name, helper);
        }
        return helper;
    }
}
