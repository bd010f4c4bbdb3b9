/*
 * Stand-in: the shrunk name io.realm.internal.y that the decompiled Java code uses for Realm's
 * RealmObjectProxy (see ../Realm.java); I() = realm$injectObjectContext().
 */
package io.realm.internal;

public interface y {
    void I();
}
