package com.norlanex.prefs;

import io.realm.o0;

public abstract class BaseRealmEntity extends io.realm.f0 implements o0 {
    public BaseRealmEntity() {
        // The I() call runs only when this object is also an io.realm.internal.y.
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
    }
}
