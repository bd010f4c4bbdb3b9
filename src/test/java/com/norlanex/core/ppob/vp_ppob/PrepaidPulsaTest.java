package com.norlanex.core.ppob.vp_ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.core.ppob.vp_ppob.di.PulsaFragment2;

import backend.Backend;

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
    public void aTelkomselNumberListsItsAmountsAndOrdersTheOneTapped() {
        TabPpobActivity tabs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.PULSA));
        View page = PpobFlow.page(tabs, PulsaFragment2.class).requireView();
        assertTrue(Backend.requests().contains("GET ppob.example/api/v1/category"));

        PpobFlow.type(page, R.id.et_phone_pulsa, "081234567890");
        RecyclerView amounts = page.findViewById(R.id.rv_topup_amount);
        assertEquals(3, amounts.getAdapter().getItemCount());
        PpobFlow.tap(amounts, 1);
        assertEquals("Rp26.500", ((TextView) page.findViewById(R.id.et_amount_pulsa)).getText().toString());
        page.findViewById(R.id.btn_order).performClick();

        Intent confirm = PpobFlow.next();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("081234567890", confirm.getStringExtra("customerId"));
        assertTrue(Backend.requests().contains("POST ppob.example/api/v1/order"));
    }
}
