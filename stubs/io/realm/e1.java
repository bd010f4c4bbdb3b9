/*
 * Stand-in for the Realm annotation-processor proxy interface io.realm.e1 (see Realm.java) that
 * TokenNotificationRealmEntity implements: a() = record id, k() = token id, s() = token name.
 */
package io.realm;

public interface e1 {
    int a();

    String k();

    String s();
}
