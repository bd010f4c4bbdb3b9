package com.norlanex.core.mart_history.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 49: the Mart tab shows the box summary header and, below it, the box's order history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void martTabShowsTheSummaryAndTheOrders() {
        Backend.restock(AppRule.EMAIL, "Teh Botol", 10, 5000);
        Backend.placeOrder(AppRule.EMAIL, "Teh Botol", 2, "cash");
        app.signIn();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragment fragment = HistoryFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.history_recycler);
        // A date title, the order and the bottom loader row.
        assertTrue(AppRule.awaitTrue(10, () -> list.getAdapter().getItemCount() == 3));

        TextView box = fragment.requireView().findViewById(R.id.tv_martbox_id);
        assertTrue(box.getText().toString().matches("Martbox \\d+"));
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/driver-history-summary"));
        assertTrue(Backend.requests().contains("GET smart-api.example/api/v1/order/driver-history/"));
    }
}
