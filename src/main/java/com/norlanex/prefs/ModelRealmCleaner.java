package com.norlanex.prefs;

public class ModelRealmCleaner {

    private io.realm.t realm = io.realm.t.u0();

    public void clearRealm(){
        // Uses the handle taken when this object was built, not a fresh one.
        realm.q0(realm -> realm.o0(ActiveFlagRealmEntity.class));
    }
}
