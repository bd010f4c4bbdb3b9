/*
 * Turns one GpsEntity into a row of the gpsEntity table. createQuery supplies the SQL and bind
 * fills its thirteen placeholders from the entity's getters. EntityInsertionAdapter compiles the
 * statement and calls bind on each insert made by GpsEntityDaoImpl.insert.
 */
package com.norlanex.data.local.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GpsEntityInsertionAdapter extends EntityInsertionAdapter<GpsEntity> {
    GpsEntityInsertionAdapter(GpsEntityDaoImpl entityDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row whose _id already exists; it neither replaces the row nor throws.
        // This column order fixes the 1-based indices used in bind.
        return "INSERT OR IGNORE INTO `gpsEntity` (`_id`,`device_timestamp`,`assignment_id`,`campaign_id`,`driver_id`,`app_version`,`vehicle_class`,`latitude`,`longitude`,`speed`,`heading`,`mock_location`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, GpsEntity value) {
        // A null row id binds NULL so SQLite assigns the key; otherwise the Integer is widened to
        // a long.
        if (value.getRowId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.getRowId());
        }

        // Each nullable reference follows the same pattern: NULL when absent, otherwise the value
        // at the placeholder matching its column position.
        if (value.getDeviceTimestamp() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getDeviceTimestamp());
        }

        if (value.getAssignmentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getAssignmentId());
        }

        if (value.getCampaignId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getCampaignId());
        }

        if (value.getDriverId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getDriverId());
        }

        if (value.getAppVersion() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getAppVersion());
        }

        if (value.getVehicleClass() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getVehicleClass());
        }

        // The coordinates are primitives and are always bound, with no null branch.
        statement.bindDouble(8, value.getLatitude());
        statement.bindDouble(9, value.getLongitude());
        if (value.getSpeed() == null) {
            statement.bindNull(10);
        } else {
            statement.bindDouble(10, value.getSpeed());
        }

        if (value.getHeading() == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, value.getHeading());
        }

        // The boolean becomes 1 or 0 in the INTEGER column, which getEntities reads back with a
        // non-zero test.
        statement.bindLong(12, (long) (value.isMockLocation() ? 1 : 0));
        if (value.getSource() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getSource());
        }

    }
}
