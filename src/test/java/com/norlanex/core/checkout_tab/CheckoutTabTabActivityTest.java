/*
 * Opens an incoming order from an open_order push and swipes to accept it. passengerOrders()
 * prepares orders on the test backend and returns an order uuid. The push carries that uuid as its
 * id, and the resulting intent exposes it as order_uuid. One test approves the order and checks
 * the toast and the approval request. The other removes the stickmart part of the saved auth first
 * and checks that the swipe fails without a request.
 */
package com.norlanex.core.checkout_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.mart_history.list.HistoryFragmentTest;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An incoming order's push opens it; swiping approves it. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTabTabActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void swipeApprovesTheIncomingOrder() {
        // Called before sign-in; the uuid it returns is the order the push points at.
        String uuid = HistoryFragmentTest.passengerOrders();
        app.signIn();
        Intent next = AppRule.push("click_action", "open_order", "id", uuid, "title", "New order", "body", "Teh Botol x2");
        assertEquals(uuid, next.getStringExtra("order_uuid"));

        CheckoutTabTabActivity order = Robolectric.buildActivity(CheckoutTabTabActivity.class, next).setup().get();
        TextView total = order.findViewById(R.id.tv_order_total);
        // The total arrives from an asynchronous load, so awaitTrue polls with a limit of 10 until
        // the view has text.
        assertTrue(AppRule.awaitTrue(10, () -> total.length() > 0));
        assertEquals("10000", total.getText().toString());
        order.findViewById(R.id.swipe_accept).performClick();

        // Approval finishes the screen asynchronously, so the finish is polled instead of checked
        // at once.
        assertTrue(AppRule.awaitTrue(10, order::isFinishing));
        assertEquals("Order approved.", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().contains("POST smart-api.example/api/v1/checkout/order/" + uuid + "/approval"));
    }

    // A driver without a stickmart session gets an error on swipe, and nothing is sent.
    @Test
    public void swipeWithoutStickmartShowsAnError() {
        String uuid = HistoryFragmentTest.passengerOrders();
        app.signIn();
        Intent next = AppRule.push("click_action", "open_order", "id", uuid, "title", "New order", "body", "Teh Botol x2");
        // The stored auth is edited and saved back before the screen is built, so the screen reads
        // auth without stickmart.
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        auth.setStickmart(null);
        AppPrefs.INSTANCE.saveAuth(auth);

        CheckoutTabTabActivity order = Robolectric.buildActivity(CheckoutTabTabActivity.class, next).setup().get();
        order.findViewById(R.id.swipe_accept).performClick();
        AppRule.settle(1000);

        assertEquals("Unable to submit this order", ShadowToast.getTextOfLatestToast());
        // The approval url must be absent from the request log, which shows the swipe stopped
        // before sending anything.
        assertFalse(Backend.requests().contains("POST smart-api.example/api/v1/checkout/order/" + uuid + "/approval"));
    }
}
