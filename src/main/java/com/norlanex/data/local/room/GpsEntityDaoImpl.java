package com.norlanex.data.local.room;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.e0;
import androidx.room.v;

import e.r.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class GpsEntityDaoImpl implements GpsEntityDao {
    private final v database;
    private final androidx.room.b<GpsEntity> insertionAdapter;
    private final e0 deleteAdapter;

    public GpsEntityDaoImpl(final v database) {
        this.database = database;
        this.insertionAdapter = new GpsEntityInsertionAdapter(this, database);
        this.deleteAdapter = new GpsEntityDeleteAdapter(this, database);
    }

    /**
     * The insert runs between c() and g(). r() is reached only when h() returns without throwing,
     * and g() runs either way.
     */
    public void insert(GpsEntity entity) {
        this.database.b();
        this.database.c();

        try {
            this.insertionAdapter.h(entity);
            this.database.r();
        } finally {
            this.database.g();
        }

    }

    /**
     * Returns at most limit rows; 0 gives an empty list. Without ORDER BY, SQLite promises neither
     * which rows the limit picks nor their order.
     */
    public List<GpsEntity> getEntities(long limit) {
        b0 _statement = b0.f("SELECT * FROM gpsEntity LIMIT ?", 1);
        int _argIndex = 1;
        _statement.C0(_argIndex, limit);
        this.database.b();

        List<GpsEntity> result;
        Cursor _cursor = androidx.room.i0.c.b(this.database, _statement, false, null);

        try {
            int _cursorIndexOfRowId = androidx.room.i0.b.b(_cursor, "_id");
            int _cursorIndexOfDeviceTimestamp = androidx.room.i0.b.b(_cursor, "device_timestamp");
            int _cursorIndexOfAssignmentId = androidx.room.i0.b.b(_cursor, "assignment_id");
            int _cursorIndexOfCampaignId = androidx.room.i0.b.b(_cursor, "campaign_id");
            int _cursorIndexOfDriverId = androidx.room.i0.b.b(_cursor, "driver_id");
            int _cursorIndexOfAppVersion = androidx.room.i0.b.b(_cursor, "app_version");
            int _cursorIndexOfVehicleClass = androidx.room.i0.b.b(_cursor, "vehicle_class");
            int _cursorIndexOfLatitude = androidx.room.i0.b.b(_cursor, "latitude");
            int _cursorIndexOfLongitude = androidx.room.i0.b.b(_cursor, "longitude");
            int _cursorIndexOfSpeed = androidx.room.i0.b.b(_cursor, "speed");
            int _cursorIndexOfHeading = androidx.room.i0.b.b(_cursor, "heading");
            int _cursorIndexOfMockLocation = androidx.room.i0.b.b(_cursor, "mock_location");
            int _cursorIndexOfSource = androidx.room.i0.b.b(_cursor, "source");
            ArrayList<GpsEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Integer _tmpRowId;
                // Checked with isNull first; otherwise a NULL key would come back as 0 instead of
                // null.
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _tmpRowId = null;
                } else {
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                }

                // These columns are NOT NULL, so getString yields a value for them.
                String _tmpDeviceTimestamp = _cursor.getString(_cursorIndexOfDeviceTimestamp);
                String _tmpAssignmentId = _cursor.getString(_cursorIndexOfAssignmentId);
                String _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
                String _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
                String _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                String _tmpVehicleClass = _cursor.getString(_cursorIndexOfVehicleClass);
                double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                Double _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                } else {
                    _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                }

                Double _tmpHeading;
                if (_cursor.isNull(_cursorIndexOfHeading)) {
                    _tmpHeading = null;
                } else {
                    _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading);
                }

                // Any nonzero stored value counts as true.
                boolean _tmpMockLocation = _cursor.getInt(_cursorIndexOfMockLocation) != 0;
                String _tmpSource = _cursor.getString(_cursorIndexOfSource);
                GpsEntity entity = new GpsEntity(_tmpRowId, _tmpDeviceTimestamp, _tmpAssignmentId, _tmpCampaignId, _tmpDriverId, _tmpAppVersion, _tmpVehicleClass, _tmpLatitude, _tmpLongitude, _tmpSpeed, _tmpHeading, _tmpMockLocation, _tmpSource);
                _result.add(entity);
            }

            result = _result;
        } finally {
            // The cursor is closed and the statement released even if building an entity throws.
            _cursor.close();
            _statement.D();
        }

        return result;
    }

    /**
     * Removes every row. The statement is taken from the adapter, run between c() and g(), and
     * handed back in finally even if execution throws.
     */
    public void deleteAll() {
        this.database.b();
        f_2 _stmt = this.deleteAdapter.a();
        this.database.c();

        try {
            _stmt.X();
            this.database.r();
        } finally {
            this.database.g();
            this.deleteAdapter.f(_stmt);
        }

    }
}
