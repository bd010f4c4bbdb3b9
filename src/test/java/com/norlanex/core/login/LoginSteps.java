package com.norlanex.core.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.norlanex.AppRule;
import com.norlanex.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the sign-in tests share: the user's permissions, the login screens, what a screen shows. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** The user allows every permission the app asks for. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login screen the splash opens, as the user sees it after allowing the permissions. */
    public static SocialLoginActivity openLogin(Intent intent) {
        grantPermissions();
        return Robolectric.buildActivity(SocialLoginActivity.class, intent).setup().get();
    }

    /** From the login screen, "sign in with e-mail": the e-mail login screen it opens. */
    public static LoginActivityV2 openEmailLogin() {
        openLogin(null).findViewById(R.id.tv_login_email).performClick();
        Intent next = AppRule.awaitNextActivity(1);
        return Robolectric.buildActivity(LoginActivityV2.class, next).setup().get();
    }

    /**
     * From the login screen, "Sign in with Google", answered by Google with the given account; the
     * screen the app opens next.
     */
    public static Intent signInWithGoogle(String email, String name) {
        SocialLoginActivity login = openLogin(null);
        login.findViewById(R.id.btn_login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "google-" + email.hashCode()).putExtra("email", email).putExtra("displayName", name));
        return AppRule.awaitNextActivity(10);
    }

    /** The texts an activity's window shows (its views, and the alert banner laid over them). */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
