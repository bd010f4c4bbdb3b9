package com.norlanex.core.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.norlanex.AppRule;
import com.norlanex.R;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A sampling push opens its page, which closes once the page script reports the close url. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutNoButtonTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Loads the page of the push's screen, finishes a load at the close url and lets the page's
     * script report it through the "android" bridge; returns the screen.
     */
    public static Activity openAndReachClose(Class<? extends Activity> screen, Intent push, String closeUrl) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, push).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        assertEquals(push.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, closeUrl);
        assertEquals("javascript:window.android.onUrlChange(window.location.href);", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method onUrlChange = bridge.getClass().getDeclaredMethod("onUrlChange", String.class);
        onUrlChange.setAccessible(true);
        onUrlChange.invoke(bridge, closeUrl + "?done=1");
        return activity;
    }

    @Test
    public void samplingPageClosesAtTheCloseUrl() throws Exception {
        Intent next = AppRule.push("click_action", "open_payload_sampling", "url", "https://webview.example/sampling/3",
                "close_url", "https://webview.example/sampling/done");
        assertTrue(openAndReachClose(CheckoutNoButton.class, next, "https://webview.example/sampling/done").isFinishing());
    }
}
