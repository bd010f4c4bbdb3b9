package com.norlanex.prefs;

import io.realm.c1;

public abstract class ReportBaseRealmEntity extends io.realm.f0 implements c1 {
    public ReportBaseRealmEntity() {
        // The I() call runs only when this object is also an io.realm.internal.y.
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
    }
}
