/*
 * Supplies the concrete Room database for the single rslDrama table. It builds the SQLite open
 * helper and creates, drops and validates the schema, and it wires the invalidation tracker that
 * watches that table. Room calls createOpenHelper with a configuration, and the returned helper
 * runs the delegate's callbacks when the file is created, opened or migrated. onOpen stores the
 * live database in mDatabase and starts invalidation tracking before passing the database to
 * registered callbacks. clearAllTables empties the table through the same helper and then compacts
 * the file.
 */
package com.xq.qyad.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.room.DramaTypeConverter;
import app.data.local.room.TypeConverterRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RslDatabase_Impl extends RslDatabase {

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, because the delete, checkpoint and VACUUM below all block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction, so the invalidation tracker refreshes
            // when it ends. endTransaction sits in finally, so the transaction is closed even if
            // the delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `rslDrama`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file before compaction.
            // The cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only rslDrama is tracked. The empty maps mean no FTS shadow tables and no views are tied
        // to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rslDrama");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must match the @Database version. A stored version that differs
        // sends Room into migration handling instead of a plain open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns and NOT NULL flags must agree with the expected TableInfo built in
                // onValidateSchema, or opening the database fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rslDrama` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `unlockNum` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash that Room compares with the hash passed to
                // RoomOpenHelper when the file is next opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '292907beb0b5a56711a4330373993463')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the table is dropped first, then each registered
                // callback is told, in list order.
                _db.execSQL("DROP TABLE IF EXISTS `rslDrama`");
                if (RslDatabase_Impl.this.mCallbacks != null) {
                    int _size = RslDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RslDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (RslDatabase_Impl.this.mCallbacks != null) {
                    int _size = RslDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RslDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised before user callbacks
                // run, so the callbacks receive a database already wired for tracking.
                RslDatabase_Impl.this.mDatabase = _db;
                RslDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (RslDatabase_Impl.this.mCallbacks != null) {
                    int _size = RslDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RslDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before a migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsRslDrama = new HashMap(3);
                // Column arguments are name, type affinity, NOT NULL and primary-key position,
                // followed by the default value. id is the only key column, at position 1; the
                // other two columns have position 0.
                _columnsRslDrama.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsRslDrama.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
                _columnsRslDrama.put("unlockNum", new TableInfo.Column("unlockNum", "INTEGER", true, 0, (String) null, 1));
                HashSet _foreignKeysRslDrama = new HashSet(0);
                HashSet _indicesRslDrama = new HashSet(0);
                TableInfo _infoRslDrama = new TableInfo("rslDrama", _columnsRslDrama, _foreignKeysRslDrama, _indicesRslDrama);
                TableInfo _existingRslDrama = TableInfo.read(_db, "rslDrama");
                // Any difference in columns, keys or indices yields a failed result carrying both
                // the expected and found descriptions, which Room raises as an error instead of
                // opening the database.
                if (!_infoRslDrama.equals(_existingRslDrama)) {
                    return new RoomOpenHelper.ValidationResult(false, "rslDrama(com.xq.qyad.database.RslDrama).\n Expected:\n" + _infoRslDrama + "\n Found:\n" + _existingRslDrama);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "292907beb0b5a56711a4330373993463", "6f74bcdc90a612a5d2fdf288d4c4c0b2");
        Context context = configuration.context;
        // Only the name and the callback are set. The factory from the configuration picks the
        // SQLite implementation, and a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // Holds a single entry: the key is the DramaTypeConverter class and the value is whatever
        // list TypeConverterRegistry.getConverters returns.
        _typeConvertersMap.put(DramaTypeConverter.class, TypeConverterRegistry.getConverters());
        return _typeConvertersMap;
    }
}
