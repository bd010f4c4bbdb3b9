/*
 * Inserts single location rows, reads a capped batch, and clears them.
 */
package com.norlanex.data.local.room;

import java.util.List;

public interface GpsEntityDao {

    void insert(GpsEntity entity);

    List<GpsEntity> getEntities(long limit);

    void deleteAll();
}
