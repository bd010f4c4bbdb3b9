/*
 * Reads and writes gpsEntity rows through Room. insert and deleteAll each run in their own
 * transaction and delegate their SQL to the two adapter objects built in the constructor.
 * getEntities binds a pooled query, maps each cursor row back into a GpsEntity, and frees the
 * cursor and query before returning. Each of the three methods first asserts that it is not inside
 * a suspending transaction.
 */
package com.norlanex.data.local.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GpsEntityDaoImpl implements GpsEntityDao {
    private final RoomDatabase database;
    /**
     * Compiled once per DAO and reused for every insert; its bind method fixes how fields map to
     * columns.
     */
    private final EntityInsertionAdapter<GpsEntity> insertionAdapter;
    /**
     * Holds the DELETE statement that deleteAll borrows and returns.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public GpsEntityDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new GpsEntityInsertionAdapter(this, database);
        this.deleteAdapter = new GpsEntityDeleteAdapter(this, database);
    }

    /**
     * The insert runs between beginTransaction() and endTransaction(). setTransactionSuccessful()
     * is reached only when insert returns without throwing, and endTransaction() runs either way.
     */
    public void insert(GpsEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public List<GpsEntity> getEntities(long limit) {
        // acquire takes a query object from Room's pool, sized for one argument, so it must be
        // released in the finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gpsEntity LIMIT ?", 1);
        int _argIndex = 1;
        // The cap is bound as a long. A limit of 0 yields an empty list, and in SQLite a negative
        // limit means no cap.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();

        List<GpsEntity> result;
        // The cursor is not copied into memory first, and no cancellation signal is attached.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws, so a schema that drifts from GpsEntity fails here instead of reading the
            // wrong values.
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfDeviceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "device_timestamp");
            int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
            int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
            int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
            int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
            int _cursorIndexOfVehicleClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_class");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            int _cursorIndexOfMockLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_location");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            // Presized to the row count so the list does not grow while filling.
            ArrayList<GpsEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Integer _tmpRowId;
                // _id, speed and heading are nullable, so isNull is checked first and a NULL
                // column becomes null rather than a number.
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _tmpRowId = null;
                } else {
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                }

                // Strings are read as stored. A null in device_timestamp, app_version or source
                // would make the GpsEntity constructor throw, which the table's NOT NULL
                // constraints prevent.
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

                // The insertion adapter stores 1 or 0; any non-zero value reads as true.
                boolean _tmpMockLocation = _cursor.getInt(_cursorIndexOfMockLocation) != 0;
                String _tmpSource = _cursor.getString(_cursorIndexOfSource);
                GpsEntity entity = new GpsEntity(_tmpRowId, _tmpDeviceTimestamp, _tmpAssignmentId, _tmpCampaignId, _tmpDriverId, _tmpAppVersion, _tmpVehicleClass, _tmpLatitude, _tmpLongitude, _tmpSpeed, _tmpHeading, _tmpMockLocation, _tmpSource);
                _result.add(entity);
            }

            result = _result;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the query goes back to the
            // pool.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    /**
     * Removes every row. The statement is taken from the adapter, run inside a transaction, and
     * handed back in finally even if execution throws.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();

        try {
            // The returned count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }

    }
}
