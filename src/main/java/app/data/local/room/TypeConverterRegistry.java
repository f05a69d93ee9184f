package app.data.local.room;

import java.util.Collections;
import java.util.List;

/**
 * The type converters the database must be given when it is built: none, RslDrama's columns are
 * plain INTEGER and TEXT.
 */
public class TypeConverterRegistry {

    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }
}
