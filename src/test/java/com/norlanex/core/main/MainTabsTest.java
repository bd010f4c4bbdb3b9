/*
 * Checks the main screen's bottom navigation after login. open builds MainActivity from an intent
 * after freshProcess and settles, so each test starts without an earlier session in memory.
 * signedIn chains app.signIn() into open, and selectedTab reads the selected menu id. The tests
 * cover the five tabs and their fragments, the "extra" values that pick a starting tab, and the
 * badges fed from notifications and the report flag stored in AppPrefs.
 */
package com.norlanex.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.account.AccountFragment;
import com.norlanex.core.evaluation.EvaluationFragment;
import com.norlanex.core.home.support.HomeFragment2;
import com.norlanex.core.mart_history.list.HistoryFragment;
import com.norlanex.core.notification.NotificationFragment;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five tabs and their badges, reached from the login. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * freshProcess runs before the build, and the settle afterwards comes before any tab or
     * fragment is read.
     */
    static MainActivity open(Intent intent) {
        // As in a new process: nothing of an earlier test's session stays in the main screen's memory.
        AppRule.freshProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppRule.settle(300);
        return main;
    }

    /** Signs the seed driver in and opens the main screen the login starts. */
    public static MainActivity signedIn(AppRule app) {
        // app.signIn() returns the intent the login started, and that intent is then opened.
        return open(app.signIn());
    }

    /**
     * The selected menu item id is compared with the R.id.action_* ids.
     */
    static int selectedTab(MainActivity main) {
        return ((BottomNavigationViewEx) main.findViewById(R.id.main_navigation)).getSelectedItemId();
    }

    @Test
    public void loginLandsOnMainWithTheHomeTab() {
        Intent next = app.signIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(next);
        assertEquals(5, ((BottomNavigationViewEx) main.findViewById(R.id.main_navigation)).getMenu().size());
        assertEquals(R.id.action_home, selectedTab(main));
        assertTrue(main.currentFragment instanceof HomeFragment2);

        // Each tab hosts its screen.
        int[] tabs = {R.id.action_mart, R.id.action_report, R.id.action_notif, R.id.action_profile, R.id.action_home};
        Class<?>[] screens = {HistoryFragment.class, EvaluationFragment.class, NotificationFragment.class, AccountFragment.class,
            HomeFragment2.class};
        // tabs[i] pairs with screens[i], so selecting action_mart must show HistoryFragment. The
        // list ends on home, so every selection moves away from the tab selected before it.
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationViewEx) main.findViewById(R.id.main_navigation)).setSelectedItemId(tabs[i]);
            AppRule.settle(200);
            assertEquals(screens[i], main.currentFragment.getClass());
        }
    }

    @Test
    public void openNotifSelectsTheNotificationsTab() {
        // The "open_notif" extra must select the notifications tab and host NotificationFragment.
        MainActivity main = open(app.signIn().putExtra("extra", "open_notif"));
        assertEquals(R.id.action_notif, selectedTab(main));
        assertTrue(main.currentFragment instanceof NotificationFragment);
    }

    @Test
    public void theOtherExtrasSelectTheirTabs() {
        Intent next = app.signIn();
        // Each open uses new Intent(next), a copy, so one extra is never carried into the next
        // case. "open_checkIn" stays on the home tab.
        assertEquals(R.id.action_report, selectedTab(open(new Intent(next).putExtra("extra", "open_report"))));
        assertEquals(R.id.action_profile, selectedTab(open(new Intent(next).putExtra("extra", "open_account"))));
        assertEquals(R.id.action_home, selectedTab(open(new Intent(next).putExtra("extra", "open_checkIn"))));
    }

    @Test
    public void badgesShowUnreadNotificationsAndARejectedReport() {
        MainActivity main = signedIn(app);
        // Two notifications are saved and the second is marked read, which leaves one unread, so
        // the badge must read "1".
        List<NotificationDetailMdl> inbox = new ArrayList<>();
        inbox.add(new NotificationDetailMdl());
        inbox.add(new NotificationDetailMdl());
        inbox.get(1).setRead(true);
        AppPrefs.INSTANCE.saveNotifications(inbox);
        AppRule.settle(200);
        assertEquals(View.VISIBLE, main.notifBadge.getVisibility());
        assertEquals("1", main.notifBadge.getText().toString());

        // The flag is set after the screen is already open, so the badge has to update from the
        // stored change without the screen being reopened.
        AppPrefs.INSTANCE.putBoolean2("REPORT_REJECTED_FLAG", true);
        AppRule.settle(200);
        assertEquals("!", main.reportBadge.getText().toString());
    }
}
