/*
 * Implements MyDatabase on Room. It creates and checks the gpsEntity schema when the database
 * opens, tracks that table for change notifications, wipes it on demand, and hands out one shared
 * GpsEntityDaoImpl. createOpenHelper wires an anonymous RoomOpenHelper.Delegate whose hooks Room
 * calls on create, open, migration and validation. The create, open and drop hooks also forward to
 * any registered RoomDatabase.Callback entries. The DAO is created lazily on first request.
 */
package com.norlanex.data.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
    /**
     * volatile so the double-checked lazy creation in getGpsEntityDao publishes a fully built DAO
     * to other threads.
     */
    private volatile GpsEntityDao gpsEntityDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 1. The first string passed to RoomOpenHelper is the
        // same identity_hash value that createAllTables inserts into room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags must stay identical to the layout built in
                // onValidateSchema and to the GpsEntity constructor's null checks. IF NOT EXISTS
                // leaves an existing table untouched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gpsEntity` (`_id` INTEGER, `device_timestamp` TEXT NOT NULL, `assignment_id` TEXT, `campaign_id` TEXT, `driver_id` TEXT, `app_version` TEXT NOT NULL, `vehicle_class` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL, `heading` REAL, `mock_location` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE overwrites the single metadata row, so repeated runs leave one hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdefee603a3c570dfb70f1fffc95642b')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table, then passes the database to every entry of mCallbacks in list
                // order when it is set.
                _db.execSQL("DROP TABLE IF EXISTS `gpsEntity`");
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MyDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            // Passes the newly created database to each registered callback, in list order.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MyDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle and the invalidation tracker are set before the callbacks run, so a
                // callback's onOpen can already query the database and observe changes.
                MyDatabase_Impl.this.mDatabase = _db;
                MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MyDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any Room FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout of the table: 13 columns. The boolean marks NOT NULL, and _id is
                // the only column with a non-zero primary-key position.
                HashMap<String, TableInfo.Column> _columnsGpsEntity = new HashMap<>(13);
                _columnsGpsEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsGpsEntity.put("device_timestamp", new TableInfo.Column("device_timestamp", "TEXT", true, 0, null, 1));
                _columnsGpsEntity.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("driver_id", new TableInfo.Column("driver_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0, null, 1));
                _columnsGpsEntity.put("vehicle_class", new TableInfo.Column("vehicle_class", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsGpsEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsGpsEntity.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
                _columnsGpsEntity.put("heading", new TableInfo.Column("heading", "REAL", false, 0, null, 1));
                _columnsGpsEntity.put("mock_location", new TableInfo.Column("mock_location", "INTEGER", true, 0, null, 1));
                _columnsGpsEntity.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGpsEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGpsEntity = new HashSet<>(0);
                TableInfo _infoGpsEntity = new TableInfo("gpsEntity", _columnsGpsEntity, _foreignKeysGpsEntity, _indicesGpsEntity);
                // TableInfo.read inspects the live table. Any difference in columns, foreign keys
                // or indices fails validation, and the message lists both the expected and the
                // found descriptions.
                TableInfo _existingGpsEntity = TableInfo.read(_db, "gpsEntity");
                if (!_infoGpsEntity.equals(_existingGpsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "gpsEntity(com.norlanex.data.local.room.GpsEntity).\n Expected:\n" + _infoGpsEntity + "\n Found:\n" + _existingGpsEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "bdefee603a3c570dfb70f1fffc95642b", "a1c5eea4a016ab3e30d5dcaa44a966d3");
        // The platform open helper is built with the configured file name and the callback above,
        // which is what runs the create, open and migration hooks.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfig.name(config.name);
        _sqliteConfig.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration configuration = _sqliteConfig.build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only gpsEntity is observed; no shadow tables or views map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gpsEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gpsEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. The checkpoint query's cursor is closed at once
            // because only its side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GpsEntityDao getGpsEntityDao() {
        // Fast path without a lock; the check is repeated inside the lock so two threads cannot
        // both create a DAO.
        if (gpsEntityDao != null) {
            return gpsEntityDao;
        } else {
            synchronized (this) {
                if (gpsEntityDao == null) {
                    gpsEntityDao = new GpsEntityDaoImpl(this);
                }

                return gpsEntityDao;
            }
        }
    }
}
