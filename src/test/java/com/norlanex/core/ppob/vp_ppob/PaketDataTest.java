/*
 * Follows the data package path from the Home menu to the order confirmation on the
 * PulsaTopupFragment page. It checks the customer number passed on, the product code saved with
 * the order, and that exactly one order request reached the backend.
 */
package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaTopupFragment;
import com.norlanex.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A data package from the Home PPOB menu to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PaketDataTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theOperatorsPackagesAreListedAndTheTappedOneIsOrdered() {
        TabPpobActivity tabs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PAKET_DATA));
        // page finds the fragment among the activity's fragments, and requireView needs its view
        // to be created already.
        View page = PpobFlow.page(tabs, PulsaTopupFragment.class).requireView();

        // The number goes in first: the package list belongs to that number's operator, so
        // position 1 here is a Telkomsel package.
        PpobFlow.type(page, R.id.et_phone_pulsa, "081234567890");
        PpobFlow.tap(page.findViewById(R.id.rv_topup_amount), 1);
        page.findViewById(R.id.btn_order).performClick();

        Intent confirm = PpobFlow.next();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        // The ordered product is read from the order AppPrefs keeps, not from the intent.
        assertEquals("TSELDATA3", AppPrefs.INSTANCE.getPpobOrder().getProduct().getProductCode());
        // Exactly one order POST is expected, so ordering must not be sent twice.
        assertEquals(1, PpobFlow.count("POST ppob.example/api/v1/order"));
    }
}
