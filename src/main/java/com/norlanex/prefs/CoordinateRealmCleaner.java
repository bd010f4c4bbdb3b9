package com.norlanex.prefs;

public class CoordinateRealmCleaner {

    private io.realm.Realm coordinateRealm;

    public void clearRealm(){
        // Opens a fresh handle for this call and closes it afterwards.
        coordinateRealm = io.realm.Realm.getDefaultInstance();
        try {
            coordinateRealm.executeTransaction(realm -> realm.delete(CoordinateRealmEntity.class));
        } finally {
            coordinateRealm.close();
        }
    }
}
