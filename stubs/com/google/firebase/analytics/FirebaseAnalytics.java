/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), a service client not on
 * the class path here: events are written to the log, nothing is sent.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance() {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", name + " " + params);
    }
}
