package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson with default settings for request bodies and for re-reading loosely typed
 * response parts as typed lists.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Throws JsonSyntaxException for malformed json; null or "" gives null. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
