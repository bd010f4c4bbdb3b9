/*
 * Signs in and delivers a campaign event push through PushDispatchTest. It then builds the
 * activity the application started and checks that its web view loaded the push's url extra.
 */
package com.norlanex.core.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norlanex.AppRule;
import com.norlanex.ResourceIds;
import com.norlanex.services.PushDispatchTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A campaign event push opens its page in the web view. */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void eventPushLoadsItsPage() {
        app.signIn();
        PushDispatchTest.push("click_action", "event.pay_in_advance", "url", "https://webview.example/advance");
        // The push starts the page from the application context, so the intent is read from the
        // application's shadow and not from an activity's.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(ResourceIds.wv_web_view);
        assertEquals("https://webview.example/advance", shadowOf(web).getLastLoadedUrl());
    }
}
