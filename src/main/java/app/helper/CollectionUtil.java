/*
 * A null-safe map check: a null map and an empty map both give false.
 */
package app.helper;

import java.util.Map;

public class CollectionUtil {

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
