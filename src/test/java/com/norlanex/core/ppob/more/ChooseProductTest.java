/*
 * Exercises the More menu's product list. Position 4 starts BpjsActivity, and position 5 opens a
 * second ChooseProductActivity listing TV cable providers. In that list, position 2 starts
 * TvKabelActivity with product Transvision. There a product and a customer number are entered, and
 * the inquiry opens the bill screen, which must show that number.
 */
package com.norlanex.core.ppob.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.core.ppob.bpjs.BpjsActivity;
import com.norlanex.core.ppob.tv_kabel.TvKabelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "More" menu opens BPJS, and its TV Kabel entry lists providers whose bill is
 * inquired and shows the customer number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseProductTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void tvKabelProvidersLeadToTheirBillAndBpjsOpensItsScreen() {
        ChooseProductActivity more = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.MORE));
        // The BPJS start is only checked, not opened; the More screen stays in use for the next
        // tap.
        PpobFlow.tap(more.findViewById(R.id.rv_choose_product), 4);
        assertEquals(BpjsActivity.class.getName(), PpobFlow.next().getComponent().getClassName());

        PpobFlow.tap(more.findViewById(R.id.rv_choose_product), 5);
        // The provider list is another ChooseProductActivity, built from the intent the More row
        // started.
        ChooseProductActivity providers = PpobFlow.open(PpobFlow.next());
        PpobFlow.tap(providers.findViewById(R.id.rv_choose_product), 2);
        Intent tv = PpobFlow.next();
        assertEquals(TvKabelActivity.class.getName(), tv.getComponent().getClassName());
        // The chosen provider reaches the TV cable screen as the product extra.
        assertEquals("Transvision", tv.getStringExtra("product"));

        TvKabelActivity kabel = PpobFlow.open(tv);
        // Position 0 picks the first listed product before the number is entered.
        PpobFlow.tap(kabel.findViewById(R.id.rv_topup_amount), 0);
        PpobFlow.type(kabel.getWindow().getDecorView(), R.id.et_phone_pulsa, "1234567890");
        kabel.findViewById(R.id.btn_bill_product).performClick();
        BillActivity bill = PpobFlow.open(PpobFlow.next());
        // The bill shows the number typed on the TV cable screen as its customer id.
        assertEquals("1234567890", ((TextView) bill.findViewById(R.id.tv_customer_id)).getText().toString());
    }
}
