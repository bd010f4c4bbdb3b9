/*
 * Opens the campaign history from the Account tab and checks it against the two seeded campaigns.
 * Before each count, list() runs pending main-looper work and lays the recycler out by hand, so
 * filter and search changes are applied and the rows exist. The second test opens the first
 * campaign's payouts and checks the payment timeline and its penalty dialog.
 */
package com.norlanex.core.payment_history.campaign_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The campaign history from the Account tab and a campaign's payouts. */
@RunWith(RobolectricTestRunner.class)
public class CampaignHistoryTest {

    @Rule
    public final AppRule app = new AppRule();

    private CampaignHistoryActivity history() {
        CampaignHistoryActivity history = AccountTab.start(app, ResourceIds.tv_campaign_history, CampaignHistoryActivity.class);
        // The 1.5 second settle lets the assignment request return before any list is read.
        AppRule.settle(1500);
        return history;
    }

    private static RecyclerView list(CampaignHistoryActivity history) {
        // Idling the main looper runs work posted by filter clicks or text changes before the
        // adapter count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.rv_list_campaign_history);
        // A 480x1600 layout gives the rows room to be created, which getChildAt in the second test
        // depends on.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    // The seed's two campaigns are under all, one under active and one under completed;
    // the search keeps what matches the name.
    @Test
    public void filtersAndSearch() {
        CampaignHistoryActivity history = history();
        assertTrue(Backend.requests().contains("GET api-service.example/5.8/assignment"));
        assertEquals(2, list(history).getAdapter().getItemCount());
        history.findViewById(R.id.tv_filter_completed_campaign_history).performClick();
        assertEquals(1, list(history).getAdapter().getItemCount());
        history.findViewById(R.id.tv_filter_active_campaign_history).performClick();
        assertEquals(1, list(history).getAdapter().getItemCount());
        ((EditText) history.findViewById(R.id.et_search_campaign_history)).setText("nothing like it");
        // The search applies on top of the active filter: unmatched text leaves 0 rows, while
        // "Segar" keeps the one active campaign.
        assertEquals(0, list(history).getAdapter().getItemCount());
        ((EditText) history.findViewById(R.id.et_search_campaign_history)).setText("Segar");
        assertEquals(1, list(history).getAdapter().getItemCount());
    }

    // A campaign opens its payout timeline, whose detail shows the distance penalty.
    @Test
    public void payoutTimelineAndPenalties() {
        CampaignHistoryActivity history = history();
        // The first row is clicked, and its started intent is taken from the shadow and built by
        // hand.
        list(history).getChildAt(0).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        PaymentHistoryDetailActivity payouts = Robolectric.buildActivity(PaymentHistoryDetailActivity.class, open).setup().get();
        AppRule.settle(1500);
        // The payment path contains the assignment id, so the request is matched by pattern rather
        // than by exact text.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.matches("GET api-service.example/5.8/assignment/.+/payment")));
        assertEquals("Segar Sepanjang Hari", ((TextView) payouts.findViewById(R.id.tv_campaign_name)).getText().toString());

        ViewGroup timeline = payouts.findViewById(R.id.layout_timeline_payment_history);
        // At least two entries are needed because the bank and the detail action are read from the
        // second child.
        assertTrue(timeline.getChildCount() >= 2);
        TextView bank = timeline.getChildAt(1).findViewById(R.id.tv_detail_bank_name);
        assertEquals("BCA", bank.getText().toString());
        timeline.getChildAt(1).findViewById(R.id.tv_action_detail_payment).performClick();
        Dialog penalty = ShadowDialog.getLatestDialog();
        // Only the suffix is checked, so the distance before the slash is not asserted.
        assertTrue(((TextView) penalty.findViewById(R.id.tv_distance_penalty_target)).getText().toString().endsWith("/ 1500 km"));
    }
}
