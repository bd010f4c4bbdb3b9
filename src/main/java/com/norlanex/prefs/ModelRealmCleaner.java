package com.norlanex.prefs;

public class ModelRealmCleaner {

    private io.realm.t realm;

    public void clearRealm(){
        // Uses a handle taken for this call and closes it afterwards.
        realm = io.realm.t.u0();
        try {
            realm.q0(realm -> realm.o0(ActiveFlagRealmEntity.class));
        } finally {
            realm.close();
        }
    }
}
