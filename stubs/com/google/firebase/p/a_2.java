/*
 * Stand-in for Firebase Dynamic Links' DynamicLink.AndroidParameters.Builder (not served), under
 * the shrunk name a_2; a() = build(). See g_2.
 */
package com.google.firebase.p;

import android.net.Uri;

public class a_2 {

    private String packageName;

    public a_2() {
    }

    public a_2(String packageName) {
        this.packageName = packageName;
    }

    public AndroidParameters a() {
        return new AndroidParameters(packageName);
    }

    public static class AndroidParameters {
        private final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        void appendTo(Uri.Builder parameters) {
            if (packageName != null) {
                parameters.appendQueryParameter("apn", packageName);
            }
        }
    }
}
