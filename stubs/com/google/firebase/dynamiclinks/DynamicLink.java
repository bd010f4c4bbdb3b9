/*
 * Stand-in for Firebase Dynamic Links' DynamicLink (not served), with the builders the app calls;
 * see FirebaseDynamicLinks.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Builds only a long link: the domain prefix, a slash, then a query holding link and any
 * utm_source, utm_medium and utm_content values.
 */
public class DynamicLink {

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private final Uri.Builder parameters = new Uri.Builder();
        private String domainUriPrefix = "";

        Builder() {
        }

        public Builder setLink(Uri link) {
            parameters.appendQueryParameter("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters analyticsParameters) {
            analyticsParameters.appendTo(parameters);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            return new DynamicLink(Uri.parse(prefix + "/" + parameters.build()));
        }
    }

    /** The app's own Android parameters: the long link carries none. */
    public static class AndroidParameters {
        AndroidParameters() {
        }

        public static class Builder {
            /**
             * Takes no package name and has no setters, unlike the library's Builder, which takes
             * a package name or uses the app's own.
             */
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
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

        public static class Builder {
            private String source;
            private String content;
            private String medium;

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source, content, medium);
            }
        }
    }
}
