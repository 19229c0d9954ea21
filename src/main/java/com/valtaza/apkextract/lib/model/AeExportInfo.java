package com.valtaza.apkextract.lib.model;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * One exported APK: the app it came from and where and when it was written. Two infos are the same export
 * when package, app name and version match.
 */
@Keep
public class AeExportInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public String exportFilePath;
    public long exportTime;
    public long fileSize;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AeExportInfo)) {
            return false;
        }
        AeExportInfo other = (AeExportInfo) o;
        return Objects.equals(packageName, other.packageName)
                && Objects.equals(appName, other.appName)
                && Objects.equals(versionName, other.versionName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, appName, versionName);
    }
}
