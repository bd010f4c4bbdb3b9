/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in): the
 * options the sign-in client is built with. The server client id may be null. This file replaces
 * the class of the same name in play-services-base.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);

    final String serverClientId;
    final String accountName;

    GoogleSignInOptions(String serverClientId, String accountName) {
        this.serverClientId = serverClientId;
        this.accountName = accountName;
    }

    public static final class Builder {
        private String serverClientId;
        private String accountName;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.accountName = options.accountName;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, accountName);
        }
    }
}
