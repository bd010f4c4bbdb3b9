package com.norlanex.prefs;

public class CoordinateRealmCleaner {

    private io.realm.t coordinateRealm;

    public void clearRealm(){
        // Opens a fresh handle for this call and closes it afterwards.
        coordinateRealm = io.realm.t.u0();
        try {
            coordinateRealm.q0(realm -> realm.o0(CoordinateRealmEntity.class));
        } finally {
            coordinateRealm.close();
        }
    }
}
