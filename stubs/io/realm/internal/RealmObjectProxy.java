/*
 * Stand-in for Realm's RealmObjectProxy (see ../Realm.java), which the annotation processor's
 * proxy classes implement.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
