/*
 * Checks that an open_payload order push leads to CheckoutActivity loading the pilot order url in
 * its web view.
 */
package com.norlanex.core.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norlanex.AppRule;
import com.norlanex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order push opens the web checkout page of its (pilot) order url. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void orderPushLoadsTheOrderPage() {
        // AppRule.push returns the intent the push started. The accept and reject urls travel with
        // it, but only the order url is checked.
        Intent next = AppRule.push("click_action", "open_payload", "pilot_order_url", "https://webview.example/order/7",
                "pilot_accept_url", "https://webview.example/order/7/accept", "pilot_reject_url", "https://webview.example/order/7/reject");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();

        WebView page = checkout.findViewById(R.id.checkoutWebview);
        // The WebView shadow records the last url passed to it, so the load is checked without
        // fetching a page.
        assertEquals("https://webview.example/order/7", shadowOf(page).getLastLoadedUrl());
    }
}
