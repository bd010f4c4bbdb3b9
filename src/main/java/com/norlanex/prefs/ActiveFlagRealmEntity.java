package com.norlanex.prefs;

import io.realm.s0;

public abstract class ActiveFlagRealmEntity extends io.realm.f0 implements s0 {
    public ActiveFlagRealmEntity() {
        if (this instanceof io.realm.internal.y) {
            ((io.realm.internal.y) this).I();
        }
        // setActive runs before subclass field initializers, so overrides must not depend on
        // subclass fields.
        this.setActive(Boolean.FALSE);
    }

    public abstract void setActive(Boolean bl);
}
