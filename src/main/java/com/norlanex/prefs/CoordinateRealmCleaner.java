package com.norlanex.prefs;

public class CoordinateRealmCleaner {

    private io.realm.t coordinateRealm = io.realm.t.u0();

    public void clearRealm(){
        // Uses the handle taken when this object was built, not a fresh one.
        coordinateRealm.q0(realm -> realm.o0(CoordinateRealmEntity.class));
    }
}
