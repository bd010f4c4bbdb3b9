/*
 * Drives a postpaid phone inquiry from the Home menu into the bill screen and checks the customer
 * name and number it shows. It then orders the bill and checks three things: the confirmation
 * screen gets the same customer number, the saved order's grand total equals the inquiry's selling
 * price, and the bill screen finishes.
 */
package com.norlanex.core.ppob.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bill of an inquiry is shown and ordered at its price. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theBillIsShownAndOrderedForTheConfirmation() {
        BillActivity bill = PpobFlow.open(PpobFlow.inquirePhoneBill(app));

        // The backend's name for this number ends in the number's last four digits, 7890.
        assertEquals("Customer 7890", ((TextView) bill.findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("081234567890", ((TextView) bill.findViewById(R.id.tv_customer_id)).getText().toString());
        // The selling price is read from the stored inquiry before ordering, so the later
        // assertion ties the order's grand total to the price the bill was opened with.
        int total = AppPrefs.INSTANCE.getPpobInquiry().getSellingPrice();
        bill.findViewById(R.id.btn_bill).performClick();

        Intent confirm = PpobFlow.next();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        assertEquals(Integer.valueOf(total), AppPrefs.INSTANCE.getPpobOrder().getGrandTotal());
        // Ordering ends the bill screen once the confirmation is started.
        assertTrue(bill.isFinishing());
    }
}
