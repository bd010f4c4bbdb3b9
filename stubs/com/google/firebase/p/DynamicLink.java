/*
 * Stand-in for Firebase Dynamic Links' DynamicLink (not served); see g_2.
 */
package com.google.firebase.p;

import android.net.Uri;

public class DynamicLink {

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
