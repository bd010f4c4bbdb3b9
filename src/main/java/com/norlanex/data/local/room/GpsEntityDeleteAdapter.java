/*
 * Supplies the fixed statement that empties the gpsEntity table, which deleteAll borrows through
 * acquire and returns through release.
 */
package com.norlanex.data.local.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GpsEntityDeleteAdapter extends SharedSQLiteStatement {
    GpsEntityDeleteAdapter(GpsEntityDaoImpl entityDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM gpsEntity";
    }
}
