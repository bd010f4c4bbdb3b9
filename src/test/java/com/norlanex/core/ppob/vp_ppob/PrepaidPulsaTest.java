/*
 * Covers prepaid phone credit on the PulsaFragment2 page. A Telkomsel number with the second
 * amount orders TSEL25 at 26500, after the categories were fetched. If the number is changed to
 * another operator after an amount was tapped, nothing is ordered until an amount is tapped again,
 * which then orders XL25. A number starting 08591 orders AXIS25.
 */
package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment2;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prepaid phone credit from the Home PPOB menu to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPulsaTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aTelkomselNumberOrdersTheAmountTapped() {
        Intent confirm = PpobFlow.orderPulsa(app);

        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        // At least one category GET shows the amounts were loaded from the backend.
        assertTrue(PpobFlow.count("GET ppob.example/api/v1/category") > 0);
        assertEquals("TSEL25", AppPrefs.INSTANCE.getPpobOrder().getProduct().getProductCode());
        // The grand total, 26500, is read from the order AppPrefs keeps.
        assertEquals(Integer.valueOf(26500), AppPrefs.INSTANCE.getPpobOrder().getGrandTotal());
    }

    @Test
    public void anAmountPickedForOneOperatorIsNotOrderedForAnother() {
        View page = PpobFlow.page(PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PULSA)), PulsaFragment2.class).requireView();
        PpobFlow.type(page, R.id.et_phone_pulsa, "081234567890");
        PpobFlow.tap(page.findViewById(R.id.rv_topup_amount), 1);
        // The number is changed from an 0812 prefix to 0817 after a Telkomsel amount was tapped.
        PpobFlow.type(page, R.id.et_phone_pulsa, "081712345678");
        page.findViewById(R.id.btn_order).performClick();
        // The earlier amount is not ordered for the new operator: no screen opens and no order
        // POST is sent.
        assertNull(PpobFlow.next());
        assertEquals(0, PpobFlow.count("POST ppob.example/api/v1/order"));

        // Tapping position 1 again picks from the list for the new number's operator.
        PpobFlow.tap(page.findViewById(R.id.rv_topup_amount), 1);
        page.findViewById(R.id.btn_order).performClick();
        PpobFlow.next();
        assertEquals("XL25", AppPrefs.INSTANCE.getPpobOrder().getProduct().getProductCode());
    }

    @Test
    public void anAxis08591NumberOrdersAnAxisAmount() {
        View page = PpobFlow.page(PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PULSA)), PulsaFragment2.class).requireView();
        // A number starting 08591 must be taken as Axis, so position 1 orders AXIS25.
        PpobFlow.type(page, R.id.et_phone_pulsa, "085911234567");
        PpobFlow.tap(page.findViewById(R.id.rv_topup_amount), 1);
        page.findViewById(R.id.btn_order).performClick();
        PpobFlow.next();
        assertEquals("AXIS25", AppPrefs.INSTANCE.getPpobOrder().getProduct().getProductCode());
    }
}
