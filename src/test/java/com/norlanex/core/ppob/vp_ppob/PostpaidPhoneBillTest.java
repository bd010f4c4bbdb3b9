/*
 * From the Home menu's Pascabayar entry, the billing button with an empty number shows "ID
 * PELANGGAN TIDAK TERDAFTAR." and sends no inquiry. A Telkomsel Halo number then opens the bill
 * screen with TSELHALO.
 */
package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A postpaid phone bill is inquired and opens the bill screen. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidPhoneBillTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void anEmptyNumberIsRefusedAndAHaloNumberOpensItsBill() {
        TabPpobActivity tabs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PASCABAYAR));
        View page = PpobFlow.page(tabs, PulsaFragment.class).requireView();

        page.findViewById(R.id.btn_billing).performClick();
        AppRule.settle(300);
        // texts also reads alert banners, so the message is found whether it shows in a view or in
        // a banner over the tab activity.
        assertTrue(PpobFlow.texts(tabs).contains("ID PELANGGAN TIDAK TERDAFTAR."));
        // No inquiry POST was sent, so the empty number is refused before any request.
        assertEquals(0, PpobFlow.count("POST ppob.example/api/v1/inquiry"));

        PpobFlow.type(page, R.id.et_phone_pulsa, "081234567890");
        page.findViewById(R.id.btn_billing).performClick();
        Intent bill = PpobFlow.next();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        // The product code is chosen from the number, since no product row is tapped on this page.
        assertEquals("TSELHALO", bill.getStringExtra("productCode"));
    }
}
