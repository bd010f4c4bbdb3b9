package com.norlanex.data.local.room;

import androidx.room.v;

import e.r.a.f_2;

/**
 * Binds GpsEntity fields to the insert statement, one row per call.
 */
class GpsEntityInsertionAdapter extends androidx.room.b<GpsEntity> {
    GpsEntityInsertionAdapter(GpsEntityDaoImpl entityDao, v database) {
        super(database);
    }

    @Override
    public String d() {
        // OR IGNORE skips a row whose _id already exists; it neither replaces the row nor throws.
        // This column order fixes the 1-based indices used in g.
        return "INSERT OR IGNORE INTO `gpsEntity` (`_id`,`device_timestamp`,`assignment_id`,`campaign_id`,`driver_id`,`app_version`,`vehicle_class`,`latitude`,`longitude`,`speed`,`heading`,`mock_location`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void g(f_2 statement, GpsEntity value) {
        if (value.getRowId() == null) {
            statement.d0(1);
        } else {
            statement.C0(1, value.getRowId());
        }

        if (value.getDeviceTimestamp() == null) {
            statement.d0(2);
        } else {
            statement.Q(2, value.getDeviceTimestamp());
        }

        if (value.getAssignmentId() == null) {
            statement.d0(3);
        } else {
            statement.Q(3, value.getAssignmentId());
        }

        if (value.getCampaignId() == null) {
            statement.d0(4);
        } else {
            statement.Q(4, value.getCampaignId());
        }

        if (value.getDriverId() == null) {
            statement.d0(5);
        } else {
            statement.Q(5, value.getDriverId());
        }

        if (value.getAppVersion() == null) {
            statement.d0(6);
        } else {
            statement.Q(6, value.getAppVersion());
        }

        if (value.getVehicleClass() == null) {
            statement.d0(7);
        } else {
            statement.Q(7, value.getVehicleClass());
        }

        statement.f0(8, value.getLatitude());
        statement.f0(9, value.getLongitude());
        if (value.getSpeed() == null) {
            statement.d0(10);
        } else {
            statement.f0(10, value.getSpeed());
        }

        if (value.getHeading() == null) {
            statement.d0(11);
        } else {
            statement.f0(11, value.getHeading());
        }

        // Stored as 1 or 0; getEntities reads any nonzero value back as true.
        statement.C0(12, (long) (value.isMockLocation() ? 1 : 0));
        if (value.getSource() == null) {
            statement.d0(13);
        } else {
            statement.Q(13, value.getSource());
        }

    }
}
