/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialRequest (Smart Lock
 * credentials): what a credential request asks for.
 */
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    CredentialRequest() {
    }

    public static final class Builder {
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
