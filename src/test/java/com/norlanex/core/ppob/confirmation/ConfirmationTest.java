/*
 * Checks both outcomes of paying an ordered Telkomsel credit with OVO. A successful OVO request
 * followed by a payment request opens the history screen and finishes the confirmation. A timeout
 * opens the timeout screen instead. The timeout case skips the network: it passes a
 * SocketTimeoutException straight into an ApiErrorConsumer built on the activity's presenter.
 */
package com.norlanex.core.ppob.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlanex.AppRule;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.history.HistoryActivity;
import com.norlanex.core.timeout.TimeoutActivity;
import com.norlanex.network.error.ApiErrorConsumer;

import java.net.SocketTimeoutException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying an order with OVO, and an OVO request that times out. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void ovoIsRequestedAndThePaymentOpensTheHistory() {
        ConfirmationActivity confirm = PpobFlow.open(PpobFlow.orderPulsa(app));
        confirm.findViewById(com.norlanex.R.id.btn_ovo).performClick();

        Intent history = PpobFlow.next();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // Exactly one OVO request and one payment request are expected, so a repeated submit or a
        // retry would fail this count.
        assertEquals(1, PpobFlow.count("POST ppob.example/api/v1/ovo"));
        assertEquals(1, PpobFlow.count("POST ppob.example/api/v1/payment"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aTimedOutOvoRequestOpensTheTimeoutScreen() {
        // The order from orderPulsa is stored before the error is injected, so the presenter has a
        // live confirmation to act on.
        ConfirmationActivity confirm = PpobFlow.open(PpobFlow.orderPulsa(app));
        // What OkHttp raises when the OVO request outlasts its read timeout, to the handler
        // requestOvoPayment gives it.
        new ApiErrorConsumer<Object>(ConfirmationActivity.getPresenterOf(confirm)).accept(new SocketTimeoutException("timeout"));

        // The timeout error starts TimeoutActivity, and the confirmation screen finishes.
        assertEquals(TimeoutActivity.class.getName(), PpobFlow.next().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }
}
