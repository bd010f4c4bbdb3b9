/*
 * Opens the login screen, taps each legal link and builds the WebViewActivity from the intent that
 * link started for a result. The intent's action extra names the page. The test checks the
 * action-bar title against the login screen's string resource and the web view's loaded URL.
 */
package com.norlanex.core.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.core.login.LoginSteps;
import com.norlanex.core.login.SocialLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms and the privacy policy open from the login screen in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class TermsPagesTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Shared by both links: the action extra is asserted here, and the caller checks the title and
     * URL of the returned activity.
     */
    private static WebViewActivity open(SocialLoginActivity login, int link, String action) {
        login.findViewById(link).performClick();
        Intent page = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(action, page.getStringExtra("action"));
        return Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
    }

    @Test
    public void termsAndPrivacyPolicyLoadTheirPages() {
        SocialLoginActivity login = LoginSteps.openLogin(null);

        WebViewActivity terms = open(login, R.id.tv_terms_and_condition, "tnc");
        // The title is compared with the string resource rather than literal text, so the check
        // follows whatever the resource holds.
        assertEquals(login.getString(R.string.tnc_3), terms.getSupportActionBar().getTitle());
        assertEquals("https://company.example/terms-and-conditions",
                shadowOf((WebView) terms.findViewById(ResourceIds.wv_web_view)).getLastLoadedUrl());

        WebViewActivity privacy = open(login, R.id.tv_privacy_policy, "privacy_policy");
        assertEquals(login.getString(R.string.privacy_policy), privacy.getSupportActionBar().getTitle());
        assertEquals("https://company.example/privacy-policy",
                shadowOf((WebView) privacy.findViewById(ResourceIds.wv_web_view)).getLastLoadedUrl());
    }
}
