package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlanex.AppRule;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 59: prepaid phone credit from the Home PPOB menu to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPulsaTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aTelkomselNumberOrdersTheAmountTapped() {
        Intent confirm = PpobFlow.orderPulsa(app);

        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        assertTrue(PpobFlow.count("GET ppob.example/api/v1/category") > 0);
        assertEquals("TSEL25", AppPrefs.INSTANCE.getPpobOrder().getProduct().getProductCode());
        assertEquals(Integer.valueOf(26500), AppPrefs.INSTANCE.getPpobOrder().getGrandTotal());
    }
}
