/*
 * Stand-in for firebase-analytics-ktx's Firebase.analytics extension (not on the class path here),
 * under the name Java callers use; see ../FirebaseAnalytics.
 */
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {
    private AnalyticsKt() {
    }

    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        return FirebaseAnalytics.getInstance();
    }
}
