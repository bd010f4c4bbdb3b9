/*
 * Stand-in: the shrunk name io.realm.m0 that the decompiled Java code uses for io.realm.Sort
 * (see Realm.java).
 */
package io.realm;

public enum m0 {
    ASCENDING,
    DESCENDING
}
