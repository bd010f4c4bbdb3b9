package com.norlanex.prefs;

public class LegacyRealmCleaner {

    private io.realm.t realm = io.realm.t.u0();

    /**
     * Uses the handle taken when this object was built, or a fresh one once that has been closed.
     */
    public void clearRealm(){
        if (realm == null) realm = io.realm.t.u0();
        try {
            realm.q0(realm -> realm.o0(NotifierRealmEntity.class));
        } finally {
            realm.close();
            realm = null;
        }
    }

    public void clear() {
        clearRealm();
    }
}
