/*
 * Walks the BPJS screen from the Home menu. Clicking the bill button before a product is chosen
 * shows the choose-product message and sends no inquiry. Then a product is tapped, a month period
 * is picked through the search screen, a number is typed, and the bill button opens the bill
 * screen with product code BPJSKS. The period round trip is played by hand: the search activity's
 * result intent is taken from its shadow and delivered to the BPJS activity.
 */
package com.norlanex.core.ppob.bpjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.ppob.PpobFlow;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.core.search.SearchActivity;
import com.norlanex.model.MonthPeriodMdl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BPJS Kesehatan: product, month period and number are inquired and open the bill. */
@RunWith(RobolectricTestRunner.class)
public class BpjsTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aPeriodIsPickedAndTheNumberIsInquired() {
        BpjsActivity bpjs = PpobFlow.open(PpobFlow.fromHome(app, PpobFlow.BPJS));

        bpjs.findViewById(R.id.btn_bill_product).performClick();
        AppRule.settle(300);
        assertTrue(PpobFlow.texts(bpjs).contains(bpjs.getString(R.string.choose_product)));
        // No inquiry POST has reached the backend, so the missing product is refused before any
        // request.
        assertEquals(0, PpobFlow.count("POST ppob.example/api/v1/inquiry"));

        PpobFlow.tap(bpjs.findViewById(R.id.rv_topup_amount), 0);
        bpjs.findViewById(R.id.et_amount_pulsa).performClick();
        Intent picker = PpobFlow.next();
        // The picker is the search screen, told through the param extra to list periods.
        assertEquals("period", picker.getStringExtra("param"));
        SearchActivity search = PpobFlow.open(picker);
        PpobFlow.tap(search.findViewById(R.id.recyclerView), 1);
        // Robolectric does not hand results between activities by itself, so the result the search
        // screen set is delivered to the BPJS screen as a RESULT_OK answer to the picker intent.
        Intent picked = shadowOf(search).getResultIntent();
        shadowOf(bpjs).receiveResult(picker, Activity.RESULT_OK, picked);
        // The picked period travels as a serializable MonthPeriodMdl under extra, and its name is
        // what the period field must now show.
        String month = ((MonthPeriodMdl) picked.getSerializableExtra("extra")).getName();
        assertEquals(month, ((TextView) bpjs.findViewById(R.id.et_amount_pulsa)).getText().toString());

        // type needs a root view to search, and the window's decor view covers the whole screen.
        PpobFlow.type(bpjs.getWindow().getDecorView(), R.id.et_phone_pulsa, "0001234567890");
        bpjs.findViewById(R.id.btn_bill_product).performClick();
        Intent bill = PpobFlow.next();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        // The product code reaches the bill screen as an intent extra.
        assertEquals("BPJSKS", bill.getStringExtra("productCode"));
    }
}
