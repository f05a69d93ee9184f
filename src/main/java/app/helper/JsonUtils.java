/*
 * Wraps Gson to convert objects to JSON strings and back for caching in preferences, creating a
 * new Gson on each call.
 */
package app.helper;

import com.google.gson.Gson;

public class JsonUtils {
    public static <T> T fromJson2(String jsonString, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(obj);
        return jsonString;
    }
}
