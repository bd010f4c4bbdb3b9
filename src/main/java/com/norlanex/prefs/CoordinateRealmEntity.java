package com.norlanex.prefs;

import io.realm.u0;

public abstract class CoordinateRealmEntity extends io.realm.f0 implements u0 {
    public CoordinateRealmEntity() {
        // The I() call runs only when this object is also an io.realm.internal.y.
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
    }
}
