/*
 * Covers the PPOB history and receipts end to end. A PLN token is inquired, ordered and paid with
 * OVO. The history then lists it as PENDING, and tapping it only shows a waiting message. Once the
 * backend marks the transaction paid, a tap opens ReceiptActivity, which shows the order's UUID
 * and a token of hyphenated four-digit groups. The second test pays a postpaid phone bill and a
 * PDAM bill the same way through paidReceipt and checks which order values each receipt puts in
 * its rows.
 */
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
import com.norlanex.core.ppob.pdam.PdamActivity;
import com.norlanex.core.ppob.receipt.ReceiptActivity;
import com.norlanex.prefs.AppPrefs;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A PLN token paid with OVO stays pending in the history until billing marks it paid; then
 * its receipt shows the token. Paid bills' receipts show their own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aPendingPaymentHasNoReceiptAndAPaidOneShowsItsToken() {
        BillActivity bill = PpobFlow.open(PpobFlow.inquireToken(app));
        bill.findViewById(R.id.btn_bill).performClick();
        ConfirmationActivity confirm = PpobFlow.open(PpobFlow.next());
        // The order UUID is read after the confirmation opens but before paying, while AppPrefs
        // holds the order just confirmed; the receipt must later show it in tv_ref_mitra.
        String uuid = AppPrefs.INSTANCE.getPpobOrder().getOrderUuid();
        confirm.findViewById(R.id.btn_ovo).performClick();
        HistoryActivity history = PpobFlow.open(PpobFlow.next());

        assertTrue(PpobFlow.texts(history).contains("PENDING"));
        PpobFlow.tap(history.findViewById(R.id.rv_ppob_history), 0);
        AppRule.settle(500);
        assertTrue(PpobFlow.texts(history).contains("Waiting for the OVO payment"));
        // A pending row starts no screen, so next finds nothing within its two-second wait and
        // returns null.
        assertEquals(null, PpobFlow.next());

        // This is the only payment made for the test account here, so index 0 is its transaction.
        String trx = Backend.ppobTransactions(AppRule.EMAIL).get(0);
        Backend.markPpobPaid(trx);
        PpobFlow.tap(history.findViewById(R.id.rv_ppob_history), 0);
        Intent receipt = PpobFlow.next();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(trx, receipt.getStringExtra("transactionId"));

        ReceiptActivity shown = PpobFlow.open(receipt);
        assertEquals(uuid, ((TextView) shown.findViewById(R.id.tv_ref_mitra)).getText().toString());
        // The token must be five groups of four digits joined by hyphens, for example
        // 1234-5678-9012-3456-7890.
        assertTrue(((TextView) shown.findViewById(R.id.tv_token)).getText().toString().matches("\\d{4}(-\\d{4}){4}"));
        // Exactly three check-status GETs are expected over the whole flow, so any added or
        // dropped status request changes this count.
        assertEquals(3, PpobFlow.count("GET ppob.example/api/v1/check-status"));
    }

    @Test
    public void postpaidPhoneAndPdamReceiptsShowTheirOrdersRows() {
        ReceiptActivity halo = paidReceipt(PpobFlow.open(PpobFlow.inquirePhoneBill(app)));
        // On a postpaid phone receipt, tv_token holds the customer number.
        assertEquals("081234567890", text(halo, R.id.tv_token));
        // The grand total is read from the order AppPrefs holds after paidReceipt, which is this
        // bill's order.
        assertEquals(String.valueOf(AppPrefs.INSTANCE.getPpobOrder().getGrandTotal()), text(halo, R.id.tv_rp_bayar));

        // The PDAM bill needs a product tapped and a customer number typed before the bill button
        // inquires; the bill screen that opens is passed to paidReceipt.
        PdamActivity pdam = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PDAM));
        PpobFlow.tap(pdam.findViewById(R.id.rv_topup_amount), 1);
        PpobFlow.type(pdam.getWindow().getDecorView(), R.id.et_phone_pulsa, "2200123456");
        pdam.findViewById(R.id.btn_bill_product).performClick();
        ReceiptActivity water = paidReceipt(PpobFlow.open(PpobFlow.next()));
        assertEquals("2200123456", text(water, R.id.tv_token));
        // The PDAM receipt reuses its rows: tv_nama and tv_tarif show the same two meter readings,
        // 1200 and 1235, that the PDAM bill screen shows, and tv_stroom shows the grand total.
        assertEquals("1200", text(water, R.id.tv_nama));
        assertEquals("1235", text(water, R.id.tv_tarif));
        assertEquals(String.valueOf(AppPrefs.INSTANCE.getPpobOrder().getGrandTotal()), text(water, R.id.tv_stroom));
    }

    /** Orders the bill shown, pays it with OVO, has billing mark it paid and opens its receipt. */
    private static ReceiptActivity paidReceipt(BillActivity bill) {
        bill.findViewById(R.id.btn_bill).performClick();
        ConfirmationActivity confirm = PpobFlow.open(PpobFlow.next());
        confirm.findViewById(R.id.btn_ovo).performClick();
        // Waits for the history screen the payment opens; its intent is not needed.
        PpobFlow.next();
        // The test relies on index 0 being the account's newest transaction: on the second call,
        // for the PDAM bill, it must be that bill's and not the earlier phone bill's.
        String trx = Backend.ppobTransactions(AppRule.EMAIL).get(0);
        Backend.markPpobPaid(trx);
        // The receipt is opened directly with the transaction id, not through a history tap; the
        // bill activity serves only as the intent's context.
        return PpobFlow.open(new Intent(bill, ReceiptActivity.class).putExtra("transactionId", trx));
    }

    private static String text(ReceiptActivity receipt, int id) {
        return ((TextView) receipt.findViewById(id)).getText().toString();
    }
}
