package com.norlanex.core.ppob.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.core.ppob.vp_ppob.TabPpobActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 65: the bill of an inquiry is shown and ordered at its price. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theBillIsShownAndOrderedForTheConfirmation() {
        TabPpobActivity tabs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PASCABAYAR));
        View page = PpobFlow.page(tabs, PulsaFragment.class).requireView();
        PpobFlow.type(page, R.id.et_phone_pulsa, "081234567890");
        page.findViewById(R.id.btn_billing).performClick();
        BillActivity bill = PpobFlow.open(PpobFlow.next());

        assertEquals("Customer 7890", ((TextView) bill.findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("081234567890", ((TextView) bill.findViewById(R.id.tv_customer_id)).getText().toString());
        int total = AppPrefs.INSTANCE.getPpobInquiry().getSellingPrice();
        bill.findViewById(R.id.btn_bill).performClick();

        Intent confirm = PpobFlow.next();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        assertEquals(Integer.valueOf(total), AppPrefs.INSTANCE.getPpobOrder().getGrandTotal());
        assertTrue(bill.isFinishing());
    }
}
