/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served),
 * under the shrunk names the app calls: g_2 = FirebaseDynamicLinks, b() = getInstance(),
 * a() = createDynamicLink(). No server: the link built is a plain long link on the given domain
 * made from the parameters.
 */
package com.google.firebase.p;

import android.net.Uri;

public class g_2 {

    private static final g_2 instance = new g_2();

    public static g_2 b() {
        return instance;
    }

    public Builder a() {
        return new Builder();
    }

    /** DynamicLink.Builder: e = setLink, c = setDomainUriPrefix, b = setAndroidParameters,
     * d = setGoogleAnalyticsParameters, a = buildDynamicLink. */
    public static class Builder {
        private final Uri.Builder parameters = new Uri.Builder();
        private String domainUriPrefix = "";

        public Builder e(Uri link) {
            parameters.appendQueryParameter("link", link.toString());
            return this;
        }

        public Builder c(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder b(a_2.AndroidParameters androidParameters) {
            androidParameters.appendTo(parameters);
            return this;
        }

        public Builder d(d.GoogleAnalyticsParameters analyticsParameters) {
            analyticsParameters.appendTo(parameters);
            return this;
        }

        public DynamicLink a() {
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            return new DynamicLink(Uri.parse(prefix + "/" + parameters.build()));
        }
    }
}
