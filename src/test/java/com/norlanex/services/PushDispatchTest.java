/*
 * Feeds data messages straight into MyFirebaseMessagingService.onMessageReceived and checks where
 * each one lands. Some pushes start an activity at once, which the test reads from the shadow's
 * started-activity queue. Others post a notification, and the test inspects its content
 * PendingIntent for the screen and extra a tap would open. renew_token replaces the saved access
 * token. Both tests sign in first.
 */
package com.norlanex.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norlanex.AppRule;
import com.norlanex.core.call.CallActivity;
import com.norlanex.core.call.RecordedCallActivity;
import com.norlanex.core.checkout.CheckoutActivity;
import com.norlanex.core.checkout.CheckoutNoButton;
import com.norlanex.core.checkout_tab.CheckoutTabTabActivity;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.notif_mart.NotifMartPopupActivity;
import com.norlanex.core.notification.NotificationDetailActivity;
import com.norlanex.core.notification.NotificationEvaluationActivity;
import com.norlanex.core.rating.RatingActivity;
import com.norlanex.core.webview.WebViewActivity;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyFirebaseMessagingService turns each push it handles into its screen or notification. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = RuntimeEnvironment.getApplication();

    /** Delivers a data message (key, value, key, value …) as FCM does. */
    public static void push(String... keyValues) {
        // The builder's argument sets the recipient, and the loop below fills the data map.
        RemoteMessage.Builder message = new RemoteMessage.Builder("drivers");
        // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        // A new service is built and created for each push, so nothing held in a service instance
        // carries over between pushes.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        AppRule.settle(100);
    }

    private void assertOpens(Class<?> screen, String... keyValues) {
        push(keyValues);
        Intent started = shadowOf(context).getNextStartedActivity();
        // keyValues[1], the first value (usually the click_action), labels a failed assertion.
        assertEquals(keyValues[1], screen.getName(), started.getComponent().getClassName());
    }

    /** The screen a posted notification (by id, or else by channel) opens when tapped. */
    private Intent tapped(int id, String channel) {
        // Among the notifications on the given channel, the loop keeps the one with the largest
        // when, and ties go to the later one seen. When id is 0 or more, that choice is discarded
        // and the notification is fetched by id, so callers pass "" as the channel. For example,
        // tapped(7, "") reads notification 7, and tapped(-1, "Evaluation Info") reads the newest
        // on that channel.
        Notification posted = null;
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The notification manager keeps no order, so the latest of the channel is the newest.
            posted = channel.equals(n.getChannelId()) && (posted == null || n.when >= posted.when) ? n : posted;
        }
        posted = id < 0 ? posted : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // A PendingIntent can hold a stack of intents; the last one is the screen shown on top.
        Intent[] intents = shadowOf(posted.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void eachKindReachesItsScreenOrNotification() {
        app.signIn();
        AppRule.forgetStarted(); // what the login started besides the main screen
        push("click_action", "open_notif", "id", "7", "title", "Info", "short_description", "Pengumuman");
        // The pushed id 7 is also the id the notification is posted under.
        assertEquals(NotificationDetailActivity.class.getName(), tapped(7, "").getComponent().getClassName());
        assertEquals("Info", AppPrefs.INSTANCE.getNotifications().get(0).getTitle());

        push("click_action", "evaluation", "id", "8", "title", "Evaluation", "payload", "{\"reject_time\":\"2024-01-02T03:04:05Z\"}");
        // The evaluation notification is found by channel, not by the pushed id.
        assertEquals(NotificationEvaluationActivity.class.getName(), tapped(-1, "Evaluation Info").getComponent().getClassName());

        push("click_action", "payment_notification", "id", "9", "title", "Payment", "description", "Transfer");
        assertEquals("open_notif", tapped(9, "").getStringExtra("extra"));
        push("click_action", "eval_removal", "id", "10", "description", "Remove the sticker");
        assertEquals(MainActivity.class.getName(), tapped(10, "").getComponent().getClassName());
        assertEquals("open_notif", tapped(10, "").getStringExtra("extra"));
        push("click_action", "asset_90k");
        // asset_90k carries no id, and its notification is read under id 1.
        assertEquals("open_report", tapped(1, "").getStringExtra("extra"));
        // Five pushes above leave four entries in AppPrefs' notification list.
        assertEquals(4, AppPrefs.INSTANCE.getNotifications().size());

        assertOpens(WebViewActivity.class, "click_action", "event.start_campaign", "url", "https://webview.example/event");
        assertOpens(RecordedCallActivity.class, "click_action", "fake_call");
        assertOpens(RecordedCallActivity.class, "client_action", "call", "queue_id", "5");
        // Cleared so the Twilio voice push is handled with no call marked active.
        AppPrefs.INSTANCE.setActiveCall(false);
        assertOpens(CallActivity.class, "twi_message_type", "twilio.voice.call", "twi_call_sid", "CA1", "twi_from", "ops");
        assertOpens(CheckoutTabTabActivity.class, "click_action", "open_order", "id", "11");
        assertOpens(NotifMartPopupActivity.class, "click_action", "order_ovo_timeout", "id", "12");
        assertOpens(CheckoutActivity.class, "click_action", "open_payload", "order_url", "https://smart-api.example/order");
        assertOpens(CheckoutNoButton.class, "click_action", "open_payload_sampling", "url", "https://smart-api.example/sample");
        assertOpens(RatingActivity.class, "click_action", "open_rating", "rating_url", "https://smart-api.example/rate");

        // renew_token opens no screen; its only checked effect is on the saved auth.
        push("click_action", "renew_token", "new_token", "fresh-token");
        assertEquals("fresh-token", AppPrefs.INSTANCE.getAuth().getAccessToken());
    }

    // Two evaluations pushed before either is tapped: the later one opens its own entry.
    @Test
    public void eachEvaluationNotificationOpensItsOwnEntry() {
        app.signIn();
        push("click_action", "evaluation", "id", "8", "title", "Evaluation");
        AppRule.settle(1100); // notification ids are epoch seconds
        push("click_action", "evaluation", "id", "13", "title", "Evaluation");
        // The newest notification on the channel must be the id 13 push, whose serialized
        // NotificationDetailMdl extra carries 13, not the earlier 8.
        NotificationDetailMdl entry = (NotificationDetailMdl) tapped(-1, "Evaluation Info").getSerializableExtra("extra");
        assertEquals(Integer.valueOf(13), entry.getId());
    }
}
