package com.norlanex.prefs;

import io.realm.u0;

public abstract class CoordinateRealmEntity extends io.realm.RealmObject implements u0 {
    public CoordinateRealmEntity() {
        // The realm$injectObjectContext() call runs only when this object is also an io.realm.internal.RealmObjectProxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
