package com.norlanex.core.mart_history.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.main.MainTabsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mart tab shows the box summary header and, below it, the box's order history, a page
 * at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    /** The seed driver's box is restocked and a passenger orders two of its drinks; returns the order_uuid. */
    public static String passengerOrders() {
        Backend.restock(AppRule.EMAIL, "Teh Botol", 10, 5000);
        return Backend.placeOrder(AppRule.EMAIL, "Teh Botol", 2, "cash");
    }

    /**
     * Signs the seed driver in and selects the main screen's Mart tab; returns its fragment once
     * the summary and the first history page are shown (rows: date titles, orders, loader).
     */
    public static HistoryFragment openMartTab(AppRule app, int rows) {
        MainActivity main = MainTabsTest.signedIn(app);
        AppRule.forgetStarted();
        ((BottomNavigationViewEx) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.action_mart);
        AppRule.settle(100);
        HistoryFragment fragment = (HistoryFragment) main.currentFragment;
        RecyclerView list = fragment.requireView().findViewById(R.id.history_recycler);
        TextView box = fragment.requireView().findViewById(R.id.tv_martbox_id);
        assertTrue(AppRule.awaitTrue(10, () -> box.length() > 0 && list.getAdapter().getItemCount() == rows));
        return fragment;
    }

    @Test
    public void martTabShowsTheSummaryAndTheOrders() {
        passengerOrders();
        // A date title, the order and the bottom loader row.
        HistoryFragment fragment = openMartTab(app, 3);

        TextView box = fragment.requireView().findViewById(R.id.tv_martbox_id);
        assertTrue(box.getText().toString().matches("Martbox \\d+"));
        assertEquals("0", ((TextView) fragment.requireView().findViewById(R.id.tv_total_item_sold)).getText().toString());
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/driver-history-summary"));
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/driver-history/"));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderOrdersOnce() {
        Backend.restock(AppRule.EMAIL, "Teh Botol", 13, 5000);
        for (int i = 0; i < 13; i++) {
            Backend.placeOrder(AppRule.EMAIL, "Teh Botol", 1, "cash");
        }
        // A date title, the ten newest orders and the bottom loader row.
        HistoryFragment fragment = openMartTab(app, 12);
        RecyclerView list = fragment.requireView().findViewById(R.id.history_recycler);

        list.scrollBy(0, 100000);
        assertTrue(AppRule.awaitTrue(10, () -> list.getAdapter().getItemCount() == 15));
        list.scrollBy(0, 100000);
        AppRule.settle(500);
        assertEquals(2, Backend.requests().stream().filter("GET smart-api.example/api/v1/order/driver-history/"::equals).count());
    }
}
