/*
 * Stand-in for a Realm annotation-processor proxy interface (io.realm.w0, see Realm.java) that an
 * abstract app entity implements; it declares nothing the app calls.
 */
package io.realm;

public interface w0 {
}
