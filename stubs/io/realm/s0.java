/*
 * Stand-in for a Realm annotation-processor proxy interface (io.realm.s0, see Realm.java) that an
 * abstract app entity implements; it declares nothing the app calls.
 */
package io.realm;

public interface s0 {
}
