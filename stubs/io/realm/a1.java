/*
 * Stand-in for the Realm annotation-processor proxy interface io.realm.a1 (see Realm.java) that
 * NotifReportingRealmEntity implements: a() = id, q() = enDate, and the realmGet$ accessors.
 */
package io.realm;

public interface a1 {
    int a();

    String q();

    String realmGet$date();

    boolean realmGet$isEvaluation();

    boolean realmGet$isNotified();
}
