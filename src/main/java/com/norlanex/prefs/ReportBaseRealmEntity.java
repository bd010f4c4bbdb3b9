package com.norlanex.prefs;

import io.realm.c1;

public abstract class ReportBaseRealmEntity extends io.realm.RealmObject implements c1 {
    public ReportBaseRealmEntity() {
        // The realm$injectObjectContext() call runs only when this object is also an io.realm.internal.RealmObjectProxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
