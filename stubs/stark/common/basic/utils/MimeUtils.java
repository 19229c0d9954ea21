// Stand-in for the maker's MimeUtils: a file's media kind from its name (or a media content uri).
package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtils {
    static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        String lower = path.toLowerCase(Locale.US);
        if (lower.startsWith("content://media/")) {
            if (lower.contains("/images/")) {
                return "image/*";
            }
            if (lower.contains("/video/")) {
                return "video/*";
            }
            if (lower.contains("/audio/")) {
                return "audio/*";
            }
        }
        int dot = lower.lastIndexOf('.');
        String ext = dot >= 0 ? lower.substring(dot + 1) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) {
            return type;
        }
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return "image/" + ext;
            case "mp4": case "3gp": case "mkv": case "webm": case "avi": case "mov":
                return "video/" + ext;
            case "mp3": case "wav": case "aac": case "m4a": case "ogg": case "flac": case "amr":
                return "audio/" + ext;
            default:
                return null;
        }
    }

    private static boolean is(String path, String kind) {
        String type = getMimeType(path);
        return type != null && type.startsWith(kind);
    }

    public static boolean isImgMimeType(String path) {
        return is(path, "image/");
    }

    public static boolean isVideoMimeType(String path) {
        return is(path, "video/");
    }

    public static boolean isAudioMimeType(String path) {
        return is(path, "audio/");
    }
}
