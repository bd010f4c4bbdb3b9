/*
 * Builds the payment notification screen from a model whose payment detail is a JSON string. It
 * checks the transfer code and campaign name shown from that JSON, then follows the detail action
 * to the payout timeline. The timeline's intent carries the campaign history as a string, which
 * must include the assignment uuid.
 */
package com.norlanex.core.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailActivity;
import com.norlanex.model.NotificationDetailMdl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A payment notification shows the transfer and leads to the campaign's payout timeline. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPaymentTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void paymentShowsTheTransferAndOpensThePayoutTimeline() {
        NotificationDetailMdl item = new NotificationDetailMdl();
        item.setTitle("Payment");
        item.setShortDescription("success");
        // The JSON nests a campaign object and a payment object: the transfer code shown comes
        // from payment.code, the name from campaign.name, and an empty details list is enough.
        item.setPaymentDetail("{\"uuid\":\"asg-1\",\"status\":\"paid\",\"campaign\":{\"uuid\":\"cmp-1\",\"name\":\"Kampanye Ramadan\"},"
                + "\"payment\":{\"code\":\"TRF-7\",\"bank_name\":\"BCA\",\"account_name\":\"Budi\",\"account_number\":\"123\","
                + "\"amount\":1500000,\"month\":2,\"distance\":900,\"status\":\"paid\",\"date\":\"2024-02-01 10:00:00\",\"details\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationPaymentActivity.class).putExtra("extra", item);
        NotificationPaymentActivity payment = Robolectric.buildActivity(NotificationPaymentActivity.class, intent).setup().get();
        assertEquals("TRF-7", ((TextView) payment.findViewById(R.id.tv_transfer_code)).getText().toString());
        assertEquals("Kampanye Ramadan", ((TextView) payment.findViewById(R.id.tv_notification_payment_campaign_name)).getText().toString());

        // The detail action starts the payout timeline instead of opening anything within this
        // screen.
        payment.findViewById(R.id.tv_notification_payment_action_detail).performClick();
        Intent timeline = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentHistoryDetailActivity.class.getName(), timeline.getComponent().getClassName());
        // The assignment uuid "asg-1" from the top of the JSON must reach the timeline inside the
        // campaignHistory string extra.
        assertEquals(true, timeline.getStringExtra("campaignHistory").contains("asg-1"));
    }
}
