package com.norlanex.prefs;

import io.realm.y0;

public abstract class TokenRealmEntity extends io.realm.RealmObject implements y0 {
    public TokenRealmEntity() {
        // The realm$injectObjectContext() call runs only when this object is also an io.realm.internal.RealmObjectProxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
