/*
 * Runs the void flow end to end against the test backend. A passenger order is placed and then
 * approved through the data source. The order's detail screen opens, and its void button starts
 * the void screen, where a reason is submitted. The void screen is built from the intent the
 * detail screen started, so it receives exactly the extras the detail passed. Afterwards the Mart
 * tab is reopened to check that the order's history row shows the pending void.
 */
package com.norlanex.core.mart_history.void_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.mart_history.list.HistoryFragment;
import com.norlanex.core.mart_history.list.HistoryFragmentTest;
import com.norlanex.core.mart_history.detail.DetailActivityV2;
import com.norlanex.di.repository.smart.SmartMartDataSource;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.prefs.AppPrefs;

import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The void button of an approved order's detail sends a void request with its reason, and
 * the order's history row shows the void pending.
 */
@RunWith(RobolectricTestRunner.class)
public class VoidActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void voidRequestIsSentFromTheOrderDetail() {
        String uuid = HistoryFragmentTest.passengerOrders();
        app.signIn();
        // The driver approved the order earlier.
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        // Approval goes straight through the Koin-provided data source with the signed-in driver's
        // stickmart user and token, so the order is already approved when the detail opens;
        // blockingGet waits for the response, so the detail never loads before the approval lands.
        KoinJavaComponent.get(SmartMartDataSource.class).approveDriver(auth.getStickmart().getUser(), auth.getStickmart().getToken(),
                uuid, new PayloadRequestBaseMdl<>(new RestockRequestMdl("approved"))).subscribeOn(Schedulers.io()).blockingGet();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivityV2.class).putExtra("extra", uuid);
        DetailActivityV2 detail = Robolectric.buildActivity(DetailActivityV2.class, open).setup().get();
        detail.findViewById(R.id.btn_void).performClick();
        // The void screen is started for a result, and Robolectric does not launch it, so the
        // started intent is read from the detail's shadow and built as its own activity.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        VoidActivity voidScreen = Robolectric.buildActivity(VoidActivity.class, next).setup().get();
        EditText reason = voidScreen.findViewById(R.id.void_input);
        reason.setText("Passenger cancelled");
        ((ViewGroup) reason.getParent()).getChildAt(2).performClick();

        // Submitting is asynchronous, so finishing is polled; the result code handed back to the
        // detail screen must be 14.
        assertTrue(AppRule.awaitTrue(10, voidScreen::isFinishing));
        assertEquals(14, shadowOf(voidScreen).getResultCode());
        assertTrue(Backend.requests().contains("POST smart-api.example/api/v1/order/request_void"));
        // The history row now reads as waiting for the void.
        HistoryFragment history = HistoryFragmentTest.openMartTab(app, 3);
        // Three rows are expected again (date title, the order, loader), and the row's status text
        // must equal the pending-void string resource.
        assertTrue(LoginSteps.texts(history.requireActivity()).contains(history.getString(R.string.transaction_status_pending_void)));
    }
}
