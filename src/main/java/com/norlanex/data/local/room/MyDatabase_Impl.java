package com.norlanex.data.local.room;

import androidx.room.a0;
import androidx.room.i0.f_2;
import androidx.room.i0.g_2;
import androidx.room.i0.i_2;
import androidx.room.i0.j_2;
import androidx.room.m_2;
import androidx.room.v;
import androidx.room.z;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a single DAO that is created on first request.
 */
public final class MyDatabase_Impl extends MyDatabase {
    private volatile GpsEntityDao gpsEntityDao;

    @Override
    protected e.r.a.c f(androidx.room.a_2 config) {
        z _openCallback = new z(config, new z.a_2(1) {
            public void a(e.r.a.b _db) {
                // Nullability here must match GpsEntity: a NOT NULL column needs a value that is
                // never null. _id stays nullable so that inserting NULL generates the key.
                _db.P("CREATE TABLE IF NOT EXISTS `gpsEntity` (`_id` INTEGER, `device_timestamp` TEXT NOT NULL, `assignment_id` TEXT, `campaign_id` TEXT, `driver_id` TEXT, `app_version` TEXT NOT NULL, `vehicle_class` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL, `heading` REAL, `mock_location` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                _db.P("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same hash string as the first one passed to the callback below; change both
                // together whenever the schema changes.
                _db.P("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdefee603a3c570dfb70f1fffc95642b')");
            }

            public void b(e.r.a.b _db) {
                // Drops the table, then passes the database to every entry of g in list order when
                // g is set.
                _db.P("DROP TABLE IF EXISTS `gpsEntity`");
                if (MyDatabase_Impl.this.g != null) {
                    int _size = MyDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((v.b) MyDatabase_Impl.this.g.get(_i)).b(_db);
                    }
                }

            }

            protected void c(e.r.a.b _db) {
                if (MyDatabase_Impl.this.g != null) {
                    int _size = MyDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((v.b) MyDatabase_Impl.this.g.get(_i)).a(_db);
                    }
                }

            }

            public void d(e.r.a.b _db) {
                MyDatabase_Impl.this.a = _db;
                MyDatabase_Impl.this.m(_db);
                if (MyDatabase_Impl.this.g != null) {
                    int _size = MyDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; _i++) {
                        ((v.b) MyDatabase_Impl.this.g.get(_i)).c(_db);
                    }
                }

            }

            public void e(e.r.a.b _db) {
            }

            public void f(e.r.a.b _db) {
                androidx.room.i0.c.a(_db);
            }

            // Builds the expected description of all 13 columns, with no foreign keys or indices,
            // and compares it with the table read from disk. Any difference yields a failed
            // result.
            protected a0 g(e.r.a.b _db) {
                HashMap<String, f_2> _columnsGpsEntity = new HashMap<>(13);
                _columnsGpsEntity.put("_id", new f_2("_id", "INTEGER", false, 1, null, 1));
                _columnsGpsEntity.put("device_timestamp", new f_2("device_timestamp", "TEXT", true, 0, null, 1));
                _columnsGpsEntity.put("assignment_id", new f_2("assignment_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("campaign_id", new f_2("campaign_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("driver_id", new f_2("driver_id", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("app_version", new f_2("app_version", "TEXT", true, 0, null, 1));
                _columnsGpsEntity.put("vehicle_class", new f_2("vehicle_class", "TEXT", false, 0, null, 1));
                _columnsGpsEntity.put("latitude", new f_2("latitude", "REAL", true, 0, null, 1));
                _columnsGpsEntity.put("longitude", new f_2("longitude", "REAL", true, 0, null, 1));
                _columnsGpsEntity.put("speed", new f_2("speed", "REAL", false, 0, null, 1));
                _columnsGpsEntity.put("heading", new f_2("heading", "REAL", false, 0, null, 1));
                _columnsGpsEntity.put("mock_location", new f_2("mock_location", "INTEGER", true, 0, null, 1));
                _columnsGpsEntity.put("source", new f_2("source", "TEXT", true, 0, null, 1));
                HashSet<g_2> _foreignKeysGpsEntity = new HashSet<>(0);
                HashSet<i_2> _indicesGpsEntity = new HashSet<>(0);
                j_2 _infoGpsEntity = new j_2("gpsEntity", _columnsGpsEntity, _foreignKeysGpsEntity, _indicesGpsEntity);
                j_2 _existingGpsEntity = j_2.a(_db, "gpsEntity");
                if (!_infoGpsEntity.equals(_existingGpsEntity)) {
                    // The message carries both the expected and the found description, so the
                    // differing column can be seen.
                    return new a0(false, "gpsEntity(com.norlanex.data.local.room.GpsEntity).\n Expected:\n" + _infoGpsEntity + "\n Found:\n" + _existingGpsEntity);
                } else {
                    return new a0(true, null);
                }
            }
        }, "bdefee603a3c570dfb70f1fffc95642b", "a1c5eea4a016ab3e30d5dcaa44a966d3");
        e.r.a.c.b.a_2 _sqliteConfig = e.r.a.c.b.a(config.b);
        _sqliteConfig.c(config.c);
        _sqliteConfig.b(_openCallback);
        e.r.a.c.b configuration = _sqliteConfig.a();
        return config.a.a(configuration);
    }

    @Override
    protected m_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "gpsEntity");
    }

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first read see only a
     * fully built DAO, and the lock ensures at most one is created per database instance.
     */
    @Override
    public GpsEntityDao getGpsEntityDao() {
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
