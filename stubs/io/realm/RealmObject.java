/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native library does not load on a
 * JVM: the base class of the objects the app keeps in Realm.
 */
package io.realm;

public abstract class RealmObject {
}
