/*
 * Stand-in for a Realm annotation-processor proxy interface (io.realm.q0, see Realm.java) that an
 * abstract app entity implements; it declares nothing the app calls.
 */
package io.realm;

public interface q0 {
}
