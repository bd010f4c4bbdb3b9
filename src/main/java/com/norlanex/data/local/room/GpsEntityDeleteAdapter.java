package com.norlanex.data.local.room;

import androidx.room.e0;
import androidx.room.v;

/**
 * Statement that empties the whole gpsEntity table, with no condition.
 */
class GpsEntityDeleteAdapter extends e0 {
    GpsEntityDeleteAdapter(GpsEntityDaoImpl entityDao, v database) {
        super(database);
    }

    @Override
    public String d() {
        return "DELETE FROM gpsEntity";
    }
}
