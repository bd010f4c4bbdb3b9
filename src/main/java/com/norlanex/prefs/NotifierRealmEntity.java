package com.norlanex.prefs;

import io.realm.q0;

public abstract class NotifierRealmEntity extends io.realm.f0 implements q0 {
    public NotifierRealmEntity() {
        // The I() call runs only when this object is also an io.realm.internal.y.
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
    }
}
