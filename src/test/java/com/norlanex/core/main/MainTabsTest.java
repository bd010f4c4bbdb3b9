package com.norlanex.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.home.support.HomeFragment2;
import com.norlanex.core.notification.NotificationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the main screen's five tabs, reached from the login. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final AppRule app = new AppRule();

    static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppRule.settle(300);
        return main;
    }

    @Test
    public void loginLandsOnMainWithTheHomeTab() {
        Intent next = app.signIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(next);
        BottomNavigationViewEx nav = main.findViewById(R.id.main_navigation);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.action_home, nav.getSelectedItemId());
        assertTrue(main.currentFragment instanceof HomeFragment2);
        assertNotNull(main.notifBadge);
    }

    @Test
    public void openNotifSelectsTheNotificationsTab() {
        Intent next = app.signIn();
        MainActivity main = open(next.putExtra("extra", "open_notif"));
        BottomNavigationViewEx nav = main.findViewById(R.id.main_navigation);
        assertEquals(R.id.action_notif, nav.getSelectedItemId());
        assertTrue(main.currentFragment instanceof NotificationFragment);
    }
}
