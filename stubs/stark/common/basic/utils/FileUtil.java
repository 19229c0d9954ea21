// Stand-in for the maker's FileUtil: file helpers over paths (a content uri's size and time come from the
// content resolver).
package stark.common.basic.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return file != null;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** A path for fileName in the given folder of the app's files (the folder is made when missing). */
    public static String generateFilePathByName(String folder, String fileName) {
        File base = Utils.getApp().getExternalFilesDir(null);
        File dir = new File(base != null ? base : Utils.getApp().getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }

    private static long[] contentSizeAndTime(String path) {
        try (Cursor cursor = Utils.getApp().getContentResolver().query(Uri.parse(path),
                new String[]{MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new long[]{cursor.getLong(0), cursor.getLong(1) * 1000};
            }
        } catch (RuntimeException ignored) {
        }
        return new long[]{0, 0};
    }

    public static long getLastModified(String path) {
        if (path != null && path.startsWith("content://")) {
            return contentSizeAndTime(path)[1];
        }
        File file = getFileByPath(path);
        return file == null ? 0 : file.lastModified();
    }

    /** The file's size in readable units, e.g. "1.2 MB". */
    public static String getSize(String path) {
        long size;
        if (path != null && path.startsWith("content://")) {
            size = contentSizeAndTime(path)[0];
        } else {
            File file = getFileByPath(path);
            size = file == null ? 0 : file.length();
        }
        return Formatter.formatFileSize(Utils.getApp(), size);
    }
}
