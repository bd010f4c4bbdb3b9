/*
 * Builds the popup activity from push intents made by AppRule.push; each push's click_action picks
 * what the popup shows. A cash timeout shows its message in a dialog whose button closes the
 * activity. A cash history push carrying a real order uuid fetches that order's detail and lists
 * its ordered items.
 */
package com.norlanex.core.notif_mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.mart_history.list.HistoryFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Order status pushes open a popup with the order or with its timeout. */
@RunWith(RobolectricTestRunner.class)
public class NotifMartPopupActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void cashTimeoutShowsTheTimeoutAndClosesOnOk() {
        app.signIn();
        Intent next = AppRule.push("click_action", "open_order_cash_timeout", "id", "order-1", "title", "Order", "body", "Timed out");
        NotifMartPopupActivity popup = Robolectric.buildActivity(NotifMartPopupActivity.class, next).setup().get();

        // The popup's content is a dialog shown over the activity, so its views are found through
        // the latest dialog rather than the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(popup.getString(R.string.transaction_order_timeout), ((TextView) dialog.findViewById(R.id.negative_title)).getText().toString());
        // Tapping the dialog's button must finish the activity.
        dialog.findViewById(R.id.negative_button).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void cashHistoryShowsTheOrderedItems() {
        String uuid = HistoryFragmentTest.passengerOrders();
        app.signIn();
        Intent next = AppRule.push("click_action", "open_cash_history", "id", uuid, "title", "Order", "body", "Paid");
        Robolectric.buildActivity(NotifMartPopupActivity.class, next).setup();

        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvCheckoutItem);
        // The list gets its adapter only after the detail request returns; one row matches the
        // single product in the order (two units of one drink).
        assertTrue(AppRule.awaitTrue(10, () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1));
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/detail/" + uuid));
    }
}
