/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, a
 * service that needs Google Play services): the account a sign-in result carries. This file
 * replaces the class of the same name in play-services-base.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
