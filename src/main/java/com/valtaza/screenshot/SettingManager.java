/*
 * Stores capture settings as static accessors over the "screenshot" preference file. Setters write
 * with apply(), which returns before the write reaches disk. Getters return a fixed default when a
 * key is absent.
 */
package com.valtaza.screenshot;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import util.PreferenceHelper;

@Keep
public class SettingManager {

    private static final String SP_NAME = "screenshot";

    /**
     * Created once when the class loads; every accessor shares this single instance.
     */
    private static PreferenceHelper sSpUtils = PreferenceHelper.getInstance(SP_NAME);

    public static void setFrameRate(int frameRate) {
        sSpUtils.sharedPreferences.edit().putInt("v_frame_rate", frameRate).apply();
    }

    public static int getFrameRate() {
        return sSpUtils.sharedPreferences.getInt("v_frame_rate", 30);
    }

    public static void setBitrate(int bitrate) {
        sSpUtils.sharedPreferences.edit().putInt("v_bitrate", bitrate).apply();
    }

    public static int getBitrate() {
        // The default is 2 * 1024 * 1024 = 2097152.
        return sSpUtils.sharedPreferences.getInt("v_bitrate", 2 * 1024 * 1024);
    }

    /**
     * @param isLandscape 是否为横向
     */
    public static void setIsLandscape(boolean isLandscape) {
        sSpUtils.sharedPreferences.edit().putBoolean("is_landscape", isLandscape).apply();
    }

    public static boolean getIsLandscape() {
        return sSpUtils.sharedPreferences.getBoolean("is_landscape", false);
    }

    /**
     * @return 是否录制不要音频
     */
    public static boolean getRecMute() {
        return sSpUtils.sharedPreferences.getBoolean("rec_mute", false);
    }

    public static void setRecMute(boolean mute) {
        sSpUtils.sharedPreferences.edit().putBoolean("rec_mute", mute).apply();
    }

    public static void setResolutionMode(@NonNull ResolutionMode resolutionMode) {
        sSpUtils.sharedPreferences.edit().putString("resolution_mode",
                resolutionMode.name()).apply();
    }

    @NonNull
    public static ResolutionMode getResolutionMode() {
        // valueOf throws IllegalArgumentException when the stored name matches no ResolutionMode
        // constant.
        return ResolutionMode.valueOf(sSpUtils.sharedPreferences.getString("resolution_mode",
                ResolutionMode.RES_720P.name()));
    }

    public static void setPqMode(@NonNull PqMode pqMode) {
        sSpUtils.sharedPreferences.edit().putString("pq_mode", pqMode.name()).apply();
    }

    @NonNull
    public static PqMode getPqMode() {
        // Same rule as getResolutionMode, with HD as the default.
        return PqMode.valueOf(sSpUtils.sharedPreferences.getString("pq_mode", PqMode.HD.name()));
    }

}
