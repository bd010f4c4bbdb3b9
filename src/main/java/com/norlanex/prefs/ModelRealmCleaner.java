package com.norlanex.prefs;

public class ModelRealmCleaner {

    private io.realm.Realm realm;

    public void clearRealm(){
        // Uses a handle taken for this call and closes it afterwards.
        realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm -> realm.delete(ActiveFlagRealmEntity.class));
        } finally {
            realm.close();
        }
    }
}
