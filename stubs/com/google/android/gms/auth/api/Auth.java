/*
 * Stand-in for com.google.android.gms.auth.api.Auth (Google Play services auth APIs): the
 * credentials API, its key for GoogleApiClient.Builder.addApi and its entry point.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;

public final class Auth {
    public static final String CREDENTIALS_API = "Auth.CREDENTIALS_API";
    public static final CredentialsApi CredentialsApi = new CredentialsApi();

    private Auth() {
    }
}
