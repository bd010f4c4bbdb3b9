package com.norlanex.prefs;

import io.realm.y0;

public abstract class TokenRealmEntity extends io.realm.f0 implements y0 {
    public TokenRealmEntity() {
        // The I() call runs only when this object is also an io.realm.internal.y.
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
    }
}
