package com.norlanex.core.ppob.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.core.ppob.receipt.ReceiptActivity;
import com.norlanex.prefs.AppPrefs;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 67: a PLN token paid with OVO stays pending in the history until billing marks it paid; then its receipt shows the token. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aPendingPaymentHasNoReceiptAndAPaidOneShowsItsToken() {
        BillActivity bill = PpobFlow.open(PpobFlow.inquireToken(app));
        bill.findViewById(R.id.btn_bill).performClick();
        ConfirmationActivity confirm = PpobFlow.open(PpobFlow.next());
        String uuid = AppPrefs.INSTANCE.getPpobOrder().getOrderUuid();
        confirm.findViewById(R.id.btn_ovo).performClick();
        HistoryActivity history = PpobFlow.open(PpobFlow.next());

        assertTrue(PpobFlow.texts(history).contains("PENDING"));
        PpobFlow.tap(history.findViewById(R.id.rv_ppob_history), 0);
        AppRule.settle(500);
        assertTrue(PpobFlow.texts(history).contains("Waiting for the OVO payment"));
        assertEquals(null, PpobFlow.next());

        String trx = Backend.ppobTransactions(AppRule.EMAIL).get(0);
        Backend.markPpobPaid(trx);
        PpobFlow.tap(history.findViewById(R.id.rv_ppob_history), 0);
        Intent receipt = PpobFlow.next();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(trx, receipt.getStringExtra("transactionId"));

        ReceiptActivity shown = PpobFlow.open(receipt);
        assertEquals(uuid, ((TextView) shown.findViewById(R.id.tv_ref_mitra)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_token)).getText().toString().matches("\\d{4}(-\\d{4}){4}"));
        assertEquals(3, PpobFlow.count("GET ppob.example/api/v1/check-status"));
    }
}
