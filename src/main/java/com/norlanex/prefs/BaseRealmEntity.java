package com.norlanex.prefs;

import io.realm.o0;

public abstract class BaseRealmEntity extends io.realm.RealmObject implements o0 {
    public BaseRealmEntity() {
        // The realm$injectObjectContext() call runs only when this object is also an io.realm.internal.RealmObjectProxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
