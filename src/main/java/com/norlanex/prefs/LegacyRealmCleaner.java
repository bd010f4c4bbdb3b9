package com.norlanex.prefs;

public class LegacyRealmCleaner {

    private io.realm.t realm = io.realm.t.u0();

    /**
     * Uses the handle taken when this object was built, not a fresh one.
     */
    public void clearRealm(){
        realm.q0(realm -> realm.o0(NotifierRealmEntity.class));
    }

    public void clear() {
        clearRealm();
    }
}
