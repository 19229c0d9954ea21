/*
 * Static helpers that turn files into Uris that can be shared, list installed non-system apps that
 * have a launch intent, and open a share chooser for an installed app's APK.
 */
package com.valtaza.apkextract.lib.model;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import stark.common.basic.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.AppUtil;

@Keep
public class AeUtil {

    /**
     * Returns null for a missing file. From Android N on, it builds a FileProvider content Uri
     * under the authority made of this app's package name plus ".apkExtract.provider", which needs
     * a matching provider declared by the app. Earlier versions get a plain file Uri.
     */
    public static Uri file2Uri(File file) {
        if (!FileUtil.isFileExists(file)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri;
            String authority = Utils.getApp().getPackageName() + ".apkExtract.provider";
            uri = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            return uri;
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 获取没有系统程序的已安装的程序列表
     */
    public static List<String> getNoSystemInstalledPackageNames() {
        // A null list from AppUtil is passed on as null, not as an empty list, so callers must
        // handle null.
        List<PackageInfo> packageInfos = AppUtil.getNoSystemPackagesWithLaunchIntent();
        if (packageInfos == null) {
            return null;
        }
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            packageNames.add(packageInfo.packageName);
        }
        return packageNames;
    }

    /**
     * 仅限已安装的包
     */
    public static void shareInstalledApk(String packageName) {
        try {
            // An unknown package throws NameNotFoundException, which the catch below swallows, so
            // nothing is shown.
            PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return;
            }
            String sourcePath = packageInfo.applicationInfo.sourceDir;
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("application/vnd.android.package-archive");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, file2Uri(new File(sourcePath)));
            Intent chooser = Intent.createChooser(intentShareFile, "Share apk");
            // NEW_TASK is needed because the chooser is started from the application context
            // rather than from an Activity.
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
