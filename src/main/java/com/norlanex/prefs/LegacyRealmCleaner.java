package com.norlanex.prefs;

public class LegacyRealmCleaner {

    private io.realm.Realm realm = io.realm.Realm.getDefaultInstance();

    /**
     * Uses the handle taken when this object was built, or a fresh one once that has been closed.
     */
    public void clearRealm(){
        if (realm == null) realm = io.realm.Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm -> realm.delete(NotifierRealmEntity.class));
        } finally {
            realm.close();
            realm = null;
        }
    }

    public void clear() {
        clearRealm();
    }
}
