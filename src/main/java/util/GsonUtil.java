package util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Objects to JSON and back through one Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The object the JSON holds, or null for an empty text. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
