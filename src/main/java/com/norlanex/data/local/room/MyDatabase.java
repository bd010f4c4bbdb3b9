package com.norlanex.data.local.room;

import androidx.room.v;

/**
 * Database exposing the GPS fix DAO; MyDatabase_Impl supplies the body.
 */
public abstract class MyDatabase extends v {
    public abstract GpsEntityDao getGpsEntityDao();
}
