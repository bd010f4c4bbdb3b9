package com.norlanex.prefs;

import io.realm.q0;

public abstract class NotifierRealmEntity extends io.realm.RealmObject implements q0 {
    public NotifierRealmEntity() {
        // The realm$injectObjectContext() call runs only when this object is also an io.realm.internal.RealmObjectProxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
