/*
 * Opens the Mart tab for the orders that HistoryFragmentTest.passengerOrders() sets up, and taps
 * the item at position 1. The test expects the started intent to carry that order's uuid as its
 * "extra". It then builds DetailActivityV2 from that intent and waits for the status to load. The
 * status must read "pending", the checkout list must hold one item, and the order-detail GET for
 * the uuid must be in the Backend log.
 */
package com.norlanex.core.mart_history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** An order of the Mart tab's history opens its detail with the ordered items. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityV2Test {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void historyItemOpensTheOrderDetail() {
        String uuid = HistoryFragmentTest.passengerOrders();
        RecyclerView list = HistoryFragmentTest.openMartTab(app, 3).requireView().findViewById(R.id.history_recycler);
        // Measuring and laying out the list binds its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 1 is the item whose uuid is expected in the started intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppRule.awaitNextActivity(2);
        assertEquals(uuid, next.getStringExtra("extra"));

        DetailActivityV2 detail = Robolectric.buildActivity(DetailActivityV2.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The status loads after setup, so the test waits up to ten seconds for any text before
        // comparing it.
        assertTrue(AppRule.awaitTrue(10, () -> status.length() > 0));
        assertEquals("pending", status.getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.lvCheckoutItem)).getAdapter().getItemCount());
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/detail/" + uuid));
    }
}
