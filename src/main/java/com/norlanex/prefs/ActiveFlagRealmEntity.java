/*
 * Abstract Realm entity base whose constructor injects proxy context when proxied, then passes
 * Boolean.FALSE to the abstract setActive.
 */
package com.norlanex.prefs;

import io.realm.s0;

public abstract class ActiveFlagRealmEntity extends io.realm.RealmObject implements s0 {
    public ActiveFlagRealmEntity() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setActive(Boolean.FALSE);
    }

    public abstract void setActive(Boolean bl);
}
