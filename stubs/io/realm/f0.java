/*
 * Stand-in: the shrunk name io.realm.f0 that the decompiled Java code uses for io.realm.RealmObject
 * (see Realm.java).
 */
package io.realm;

public abstract class f0 extends RealmObject {
}
