/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google sign-in). The
 * sign-in intent names the sign-in action only; its result (RESULT_OK with the extras that
 * GoogleSignIn.getSignedInAccountFromIntent reads) is fed back by whoever answers it, such as a
 * test. Signing out always succeeds.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
