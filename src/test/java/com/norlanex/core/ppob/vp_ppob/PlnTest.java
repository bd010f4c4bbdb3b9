/*
 * Checks both PLN tabs. The prepaid tab, through PpobFlow.inquireToken, inquires the second token
 * for an 11-digit meter number and opens the bill screen with PLN50. The postpaid tab, a
 * PascabayarFragment in the same tab activity, inquires a 12-digit customer id and opens the bill
 * with PLNPOSTPAID. The stored inquiry must hold the number entered in both cases.
 */
package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.core.ppob.vp_ppob.view.PascabayarFragment;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PLN token and the PLN postpaid bill are inquired and open the bill screen. */
@RunWith(RobolectricTestRunner.class)
public class PlnTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aTokenForAMeterIsInquiredAtItsPrice() {
        Intent bill = PpobFlow.inquireToken(app);

        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("PLN50", bill.getStringExtra("productCode"));
        // The price and number come from the inquiry AppPrefs stores, not from the intent.
        assertEquals(Integer.valueOf(52500), AppPrefs.INSTANCE.getPpobInquiry().getSellingPrice());
        assertEquals("53201234567", AppPrefs.INSTANCE.getPpobInquiry().getCustomerNumber());
    }

    @Test
    public void aPostpaidCustomerIdOpensItsBill() {
        TabPpobActivity tabs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PLN));
        // The postpaid page is found among the activity's fragments, so no swipe to its tab is
        // needed.
        View page = PpobFlow.page(tabs, PascabayarFragment.class).requireView();

        PpobFlow.type(page, R.id.et_phone_pulsa, "532012345678");
        page.findViewById(R.id.btn_billing).performClick();
        Intent bill = PpobFlow.next();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        // The postpaid product code comes from the tab, not from a tapped row.
        assertEquals("PLNPOSTPAID", bill.getStringExtra("productCode"));
        assertEquals("532012345678", AppPrefs.INSTANCE.getPpobInquiry().getCustomerNumber());
    }
}
