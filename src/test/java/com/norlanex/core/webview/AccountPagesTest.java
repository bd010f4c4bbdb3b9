/*
 * Opens the Account tab once per test. For each menu entry it taps the entry, checks that a
 * WebViewActivity was requested for a result, builds that activity from the same intent and
 * returns its web view. The contract and permit pages are checked by the HTML given to
 * loadDataWithBaseURL, and the backend log shows where that HTML was fetched. The FAQ, handbook
 * and privacy pages are checked by the URL the web view loaded directly.
 */
package com.norlanex.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountFragment;
import com.norlanex.account.AccountTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages the Account tab opens in the web view. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    @Rule
    public final AppRule app = new AppRule();

    /** Taps the Account menu and opens the web view it starts; returns its web view. */
    private static WebView page(AccountFragment account, int menu) {
        account.requireView().findViewById(menu).performClick();
        // The started activity is only recorded, not launched, so it is built from this intent on
        // the next lines.
        Intent intent = shadowOf(account.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Lets the page fetch its content before the web view is read; the contract and permit
        // HTML come only from that fetch.
        AppRule.settle(1500);
        return page.findViewById(ResourceIds.wv_web_view);
    }

    private static String html(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    // The contract and the permit come from the web server for this driver.
    @Test
    public void contractAndPermitPages() {
        AccountFragment account = AccountTab.open(app);
        assertTrue(html(page(account, ResourceIds.profile_contract)).contains("Between the campaign operator and Budi Santoso"));
        // The permit request path ends in this uuid, read from the backend's record of the
        // signed-in account.
        String driver = Backend.account(AppRule.EMAIL).get("uuid").getAsString();
        assertTrue(html(page(account, ResourceIds.profile_permit)).contains("may carry the campaign Segar Sepanjang Hari"));
        assertTrue(Backend.requests().contains("GET webview.example/contract"));
        assertTrue(Backend.requests().contains("GET webview.example/permit/" + driver));
    }

    // FAQ, driver handbook and privacy policy open their addresses.
    @Test
    public void faqHandbookAndPrivacyPages() {
        AccountFragment account = AccountTab.open(app);
        assertEquals("https://wv.company-app.example/faq", shadowOf(page(account, ResourceIds.profile_faq)).getLastLoadedUrl());
        assertEquals("https://handbook.example/driver_handbook", shadowOf(page(account, ResourceIds.profile_car_mart_manual)).getLastLoadedUrl());
        assertEquals("https://company.example/privacy-policy", shadowOf(page(account, ResourceIds.layout_privacy_policy)).getLastLoadedUrl());
    }
}
