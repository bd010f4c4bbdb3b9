/*
 * Opens the PDAM screen from the Home menu. With a product tapped but no customer number, the bill
 * button shows the choose-product message and sends no inquiry. With a number typed, it opens the
 * bill screen, whose title is the provider name and whose two meter fields show 1200 and 1235.
 */
package com.norlanex.core.ppob.pdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A PDAM water bill from the Home menu, inquired and shown with its meter readings. */
@RunWith(RobolectricTestRunner.class)
public class PdamTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void anEmptyNumberIsRefusedAndACustomerBillShowsItsMeters() {
        PdamActivity pdam = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PDAM));
        // A product row is tapped first, so only the number is missing when the bill button is
        // pressed.
        PpobFlow.tap(pdam.findViewById(R.id.rv_topup_amount), 1);
        pdam.findViewById(R.id.btn_bill_product).performClick();
        AppRule.settle(300);
        // The message shown is the choose_product string, even though a product row was tapped.
        assertTrue(PpobFlow.texts(pdam).contains(pdam.getString(R.string.choose_product)));
        // No inquiry POST was sent, so the empty number is refused before any request.
        assertEquals(0, PpobFlow.count("POST ppob.example/api/v1/inquiry"));

        PpobFlow.type(pdam.getWindow().getDecorView(), R.id.et_phone_pulsa, "2200123456");
        pdam.findViewById(R.id.btn_bill_product).performClick();
        BillActivity bill = PpobFlow.open(PpobFlow.next());
        // The action bar title carries the provider name from the inquiry.
        assertEquals("PDAM Bandung", bill.getSupportActionBar().getTitle().toString());
        assertEquals("1200", ((TextView) bill.findViewById(R.id.tv_meter_awal)).getText().toString());
        assertEquals("1235", ((TextView) bill.findViewById(R.id.tv_meter_akhir)).getText().toString());
    }
}
