/*
 * Stand-in for firebase-common-ktx's Firebase object (not on the class path here): the receiver of
 * the ktx extensions such as analytics.
 */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
