package com.norlanex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;

import org.robolectric.Robolectric;

/** The way to the Account tab for the Account tests: sign in, main screen, tap the tab. */
public final class AccountTab {

    private AccountTab() {
    }

    /**
     * Signs the seed driver in, lets the home tab load the profile, taps the Account tab and
     * returns its fragment; the intents started on the way are cleared.
     */
    public static AccountFragment open(AppRule app) {
        AppRule.freshProcess();
        Intent main = app.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int i = 0; i < 50 && AppPrefs.INSTANCE.getDriverProfile() == null; i++) {
            AppRule.settle(200);
        }
        ((BottomNavigationView) activity.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.action_profile);
        AppRule.settle(1000);
        AppRule.forgetStarted();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                return (AccountFragment) f;
            }
        }
        throw new AssertionError("no Account tab");
    }

    /** Opens the Account tab, taps the menu item and starts the screen it opens. */
    public static <T extends Activity> T start(AppRule app, int menu, Class<T> type) {
        AccountFragment account = open(app);
        account.requireView().findViewById(menu).performClick();
        Intent intent = shadowOf(account.requireActivity()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
