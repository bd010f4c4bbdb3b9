/*
 * Stand-in for Firebase Dynamic Links' DynamicLink.GoogleAnalyticsParameters.Builder (not served),
 * under the shrunk name d: d = setSource, b = setContent, c = setMedium, a = build(). See g_2.
 */
package com.google.firebase.p;

import android.net.Uri;

public class d {

    private String source;
    private String content;
    private String medium;

    public d d(String source) {
        this.source = source;
        return this;
    }

    public d b(String content) {
        this.content = content;
        return this;
    }

    public d c(String medium) {
        this.medium = medium;
        return this;
    }

    public GoogleAnalyticsParameters a() {
        return new GoogleAnalyticsParameters(source, content, medium);
    }

    public static class GoogleAnalyticsParameters {
        private final String source;
        private final String content;
        private final String medium;

        GoogleAnalyticsParameters(String source, String content, String medium) {
            this.source = source;
            this.content = content;
            this.medium = medium;
        }

        void appendTo(Uri.Builder parameters) {
            if (source != null) parameters.appendQueryParameter("utm_source", source);
            if (medium != null) parameters.appendQueryParameter("utm_medium", medium);
            if (content != null) parameters.appendQueryParameter("utm_content", content);
        }
    }
}
