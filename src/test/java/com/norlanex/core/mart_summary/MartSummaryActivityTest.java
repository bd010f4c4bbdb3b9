/*
 * Checks the stock summary reached from the Mart tab's detail button after two products are
 * restocked. The started intent is first checked for its target class and then built as the
 * activity. Its product list must load one row per product from the summary-detail request.
 */
package com.norlanex.core.mart_summary;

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

/** The Mart tab's detail button opens the stock and sales summary of the box. */
@RunWith(RobolectricTestRunner.class)
public class MartSummaryActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void detailButtonShowsStockPerProduct() {
        // With 10 and 3 units restocked and nothing ordered, the total reads (13/13).
        Backend.restock(AppRule.EMAIL, "Teh Botol", 10, 5000);
        Backend.restock(AppRule.EMAIL, "Roti", 3, 8000);
        // One row, the loader alone, because no orders exist yet.
        HistoryFragmentTest.openMartTab(app, 1).requireView().findViewById(R.id.btn_detail).performClick();
        Intent next = AppRule.awaitNextActivity(2);
        assertEquals(MartSummaryActivity.class.getName(), next.getComponent().getClassName());

        MartSummaryActivity summary = Robolectric.buildActivity(MartSummaryActivity.class, next).setup().get();
        RecyclerView stock = summary.findViewById(R.id.rv_product);
        // The product list fills only after the summary-detail response, so its count is polled.
        assertTrue(AppRule.awaitTrue(10, () -> stock.getAdapter().getItemCount() == 2));
        assertEquals("(13/13)", ((TextView) summary.findViewById(R.id.tv_total_product)).getText().toString());
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/driver-history-summary-detail"));
    }
}
