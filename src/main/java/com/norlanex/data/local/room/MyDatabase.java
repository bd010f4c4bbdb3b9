/*
 * Room database type that exposes the single location-row DAO.
 */
package com.norlanex.data.local.room;

import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase {
    public abstract GpsEntityDao getGpsEntityDao();
}
