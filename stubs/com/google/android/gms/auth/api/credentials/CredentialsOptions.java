/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialsOptions (Smart Lock
 * credentials): the options the credentials API is added to a client with.
 */
package com.google.android.gms.auth.api.credentials;

public class CredentialsOptions {
    CredentialsOptions() {
    }

    public static class Builder {
        public Builder forceEnableSaveDialog() {
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions();
        }
    }
}
