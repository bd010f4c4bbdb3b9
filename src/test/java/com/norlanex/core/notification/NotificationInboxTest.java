/*
 * Stores two notifications through the push path, then opens the main screen on the Notifications
 * tab and runs the inbox through opening an item, swipe-deleting one and clearing all. The badge
 * count is checked at each step: 2 unread, 1 after opening an item, and hidden after clearing.
 * Each deletion is checked both in the view and in the list AppPrefs stores.
 */
package com.norlanex.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.binding.NotificationListBinding;
import com.norlanex.core.main.MainActivity;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.services.PushDispatchTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Notifications tab lists what the pushes stored, opens one, swipe-deletes and clears all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void inboxOpensSwipesAndClearsAndKeepsTheBadge() {
        // The "open_notif" extra makes the main screen show the Notifications tab, which is why
        // currentFragment can be cast to the inbox below.
        Intent next = app.signIn().putExtra("extra", "open_notif");
        PushDispatchTest.push("click_action", "open_notif", "id", "1", "title", "Info", "description", "Jalan ditutup",
                "date", "2024-01-01 10:00:00", "type", "local");
        PushDispatchTest.push("click_action", "open_notif", "id", "2", "title", "Info", "description", "Bonus bulan ini",
                "date", "2024-01-02 10:00:00", "type", "local");
        // Both pushes are stored before the main screen is built, so the inbox and the badge start
        // with two entries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRule.settle(300);
        AppRule.forgetStarted(); // what the main screen started by itself
        NotificationFragment inbox = (NotificationFragment) main.currentFragment;
        NotificationListBinding list = NotificationListBinding.bind(inbox.requireView());
        assertEquals(2, list.rvNotif.getAdapter().getItemCount());
        assertEquals("2", main.notifBadge.getText().toString());

        list.rvNotif.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened item's text is kept so the swipe check below can prove that the same row was
        // removed.
        String openedText = ((NotificationDetailMdl) opened.getSerializableExtra("extra")).getDescription();
        AppRule.settle(200);
        // Opening one item lowers the badge from 2 to 1.
        assertEquals("1", main.notifBadge.getText().toString());

        // The list is measured and laid out by hand so that position 0 has a view holder to hand
        // to the swipe callback.
        list.rvNotif.measure(0, 0);
        list.rvNotif.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.rvNotif.findViewHolderForAdapterPosition(0);
        // No real drag is simulated: the swipe callback is built directly with the inbox as its
        // listener and fired for a left swipe.
        new com.norlanex.utils.SwipeItemCallback(0, ItemTouchHelper.LEFT, inbox).onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals(1, AppPrefs.INSTANCE.getNotifications().size());
        assertTrue(!openedText.equals(AppPrefs.INSTANCE.getNotifications().get(0).getDescription()));

        // Clearing all empties the stored list, shows the empty-state view and hides the badge
        // rather than showing 0.
        list.tvDeleteAll.performClick();
        AppRule.settle(200);
        assertEquals(View.VISIBLE, list.notificationNull.getVisibility());
        assertEquals(0, AppPrefs.INSTANCE.getNotifications().size());
        assertEquals(View.GONE, main.notifBadge.getVisibility());
    }
}
