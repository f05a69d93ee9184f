package app.data.local.room;

/**
 * Owner key of the database's required type converters (RslDatabase_Impl). RslDrama's columns are
 * plain INTEGER and TEXT, so it needs none.
 */
public final class DramaTypeConverter {

    private DramaTypeConverter() {
    }
}
