// Stand-in for blankj's utilcode AppUtils: an installed app's icon, name, version and APK path from the
// package manager.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppUtils {
    private static PackageInfo packageInfo(String packageName) {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(String packageName) {
        PackageInfo pi = packageInfo(packageName);
        return pi == null || pi.applicationInfo == null ? null
                : pi.applicationInfo.loadIcon(Utils.getApp().getPackageManager());
    }

    public static String getAppName(String packageName) {
        PackageInfo pi = packageInfo(packageName);
        return pi == null || pi.applicationInfo == null ? ""
                : pi.applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    /** This app's icon resource. */
    public static int getAppIconId() {
        return Utils.getApp().getApplicationInfo().icon;
    }

    /** This app's name. */
    public static String getAppName() {
        return getAppName(Utils.getApp().getPackageName());
    }

    public static String getAppVersionName(String packageName) {
        PackageInfo pi = packageInfo(packageName);
        return pi == null ? "" : pi.versionName;
    }

    public static AppInfo getAppInfo(String packageName) {
        PackageInfo pi = packageInfo(packageName);
        if (pi == null || pi.applicationInfo == null) {
            return null;
        }
        ApplicationInfo ai = pi.applicationInfo;
        return new AppInfo(ai.loadLabel(Utils.getApp().getPackageManager()).toString(), ai.sourceDir, pi.versionName);
    }

    /**
     * Utilcode's AppInfo also carries the package name, icon, version code, SDK levels and a
     * system flag; this one holds only the name, APK path and version name.
     */
    public static class AppInfo {
        private final String name;
        private final String packagePath;
        private final String versionName;

        public AppInfo(String name, String packagePath, String versionName) {
            this.name = name;
            this.packagePath = packagePath;
            this.versionName = versionName;
        }

        public String getName() {
            return name;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
