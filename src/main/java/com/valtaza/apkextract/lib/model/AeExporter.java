/*
 * Copies an installed app's APK into Download/StkApkExport and keeps a persisted list of export
 * records. export reads the installed package file through a content Uri from AeUtil.file2Uri and
 * writes it to a path built from the app's label and version. It then replaces any equal record,
 * saves the list as JSON under the "aeExport" preferences and posts an add callback. The
 * constructor loads the records and drops any whose file no longer exists on disk. delExport
 * deletes the file, then the record, and notifies ExportListener instances of the deletion.
 */
package com.valtaza.apkextract.lib.model;

import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import stark.common.basic.utils.FileUtil;
import util.GsonUtil;
import util.PreferenceHelper;
import util.StreamUtil;
import util.UiHandler;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

@Keep
public class AeExporter {

    public interface ExportListener {
        void onAddExportInfo(AeExportInfo info);

        void onDelExportInfo(AeExportInfo info);
    }

    private static final String ROOT_DIR = "StkApkExport";

    private static AeExporter sInstance;

    private PreferenceHelper spUtils;

    private List<ExportListener> listeners;

    /**
     * Export records in the order they were added. Re-exporting a record equal to an existing one
     * moves it to the end.
     */
    private List<AeExportInfo> exportInfos;

    private AeExporter() {
        spUtils = PreferenceHelper.getInstance("aeExport");

        listeners = new ArrayList<>();

        String val = spUtils.sharedPreferences.getString("key_export_info", "");
        exportInfos = GsonUtil.fromJson(val, new TypeToken<List<AeExportInfo>>() {
        }.getType());

        if (exportInfos == null) {
            exportInfos = new ArrayList<>();
        }

        /*过滤掉不存在的文件*/
        for (int i = 0; i < exportInfos.size(); i++) {
            if (!FileUtil.isFileExists(exportInfos.get(i).exportFilePath)) {
                exportInfos.remove(i);
                i--;
            }
        }
    }

    /**
     * Gives the file name an export of the currently installed version would get, or null when
     * AppUtils finds no such package.
     */
    public static String getExportFileName(@NonNull String packageName) {
        AppUtils.AppInfo aPackageInfo = AppUtils.getAppInfo(packageName);
        if (aPackageInfo == null) {
            return null;
        }
        return generateExportFileName(aPackageInfo.getName(), aPackageInfo.getVersionName());
    }

    private void saveExportInfos() {
        String val = GsonUtil.toJson(exportInfos);
        spUtils.sharedPreferences.edit().putString("key_export_info", val).apply();
    }

    public void delExport(AeExportInfo info) {
        if (info == null) {
            return;
        }
        // The file is deleted before the record check, so it goes from disk even when the record
        // is not in the list.
        FileUtil.delete(FileUtil.getFileByPath(info.exportFilePath));
        if (exportInfos.contains(info)) {
            exportInfos.remove(info);
            saveExportInfos();
            notifyDel(info);
        }
    }

    @WorkerThread
    public boolean export(@NonNull String packageName) {
        // Gives up early when there is no external storage root to write under.
        File sd = Environment.getExternalStorageDirectory();
        if (sd == null || !sd.exists()) {
            return false;
        }
        AppUtils.AppInfo aPackageInfo = AppUtils.getAppInfo(packageName);
        if (aPackageInfo == null) {
            return false;
        }
        String exportFilePath = generateExportFilePath(aPackageInfo.getName(), aPackageInfo.getVersionName());
        if (exportFilePath == null) {
            return false;
        }
        try {
            // Export goes ahead when the target file could be created or already exists, so
            // exporting the same label and version again targets the same path.
            if (FileUtil.createOrExistsFile(FileUtil.getFileByPath(exportFilePath))) {
                File apkFile = new File(aPackageInfo.getPackagePath());
                Uri uri = AeUtil.file2Uri(apkFile);
                InputStream is = Utils.getApp().getContentResolver().openInputStream(uri);
                if (StreamUtil.writeStreamToFile(exportFilePath, is)) {
                    AeExportInfo exportInfo = new AeExportInfo();
                    exportInfo.packageName = packageName;
                    exportInfo.appName = aPackageInfo.getName();
                    exportInfo.versionName = aPackageInfo.getVersionName();
                    exportInfo.exportFilePath = exportFilePath;
                    exportInfo.exportTime = System.currentTimeMillis();
                    // The size is taken from the installed APK, not from the written copy.
                    exportInfo.fileSize = apkFile.length();
                    // Whether an earlier record is replaced depends on AeExportInfo's equality.
                    // The new record is then appended last either way.
                    if (exportInfos.contains(exportInfo)) {
                        exportInfos.remove(exportInfo);
                    }
                    exportInfos.add(exportInfo);
                    saveExportInfos();
                    // Listener callbacks are posted through UiHandler instead of being run here,
                    // since this method is marked for a worker thread.
                    UiHandler.post(() -> notifyAdd(exportInfo));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when a record matches the package and also the installed app's current label and
     * version. For example, a record for version 1.0 no longer counts once 1.1 is installed.
     */
    public boolean isExportExist(@NonNull String packageName) {
        AppUtils.AppInfo aPackageInfo = AppUtils.getAppInfo(packageName);
        if (aPackageInfo == null) {
            return false;
        }
        for (AeExportInfo info : exportInfos) {
            if (info.packageName.equals(packageName)
                    && info.appName.equals(aPackageInfo.getName())
                    && info.versionName.equals(aPackageInfo.getVersionName())) {
                return true;
            }
        }
        return false;
    }

    private static String generateExportFileName(String appName, String versionName) {
        // For example, label Notes and version 1.2 give Notes_1.2.apk; the package name is not
        // part of the name.
        return appName + "_" + versionName + ".apk";
    }

    private static String generateExportFilePath(String appName, String versionName) {
        String exportRootDir = getExportRootDir();
        if (exportRootDir == null) {
            return null;
        }
        return exportRootDir + File.separator + generateExportFileName(appName, versionName);
    }

    /**
     * Null when the platform gives no public Downloads directory; otherwise the path is the
     * Downloads path followed by /StkApkExport.
     */
    public static String getExportRootDir() {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            return null;
        }
        return downloadDir.getAbsolutePath() + File.separator + ROOT_DIR;
    }

    public static synchronized AeExporter getInstance() {
        if (sInstance == null) {
            sInstance = new AeExporter();
        }
        return sInstance;
    }

    private void notifyAdd(AeExportInfo info) {
        for (ExportListener l : listeners) {
            l.onAddExportInfo(info);
        }
    }

    private void notifyDel(AeExportInfo info) {
        for (ExportListener l : listeners) {
            l.onDelExportInfo(info);
        }
    }

    public void addListener(ExportListener l) {
        if (l == null) {
            return;
        }
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void delListener(ExportListener l) {
        if (l == null) {
            return;
        }
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    public List<AeExportInfo> getExportInfos() {
        return exportInfos;
    }
}
