/*
 * Publishes two news items in different categories on the test backend and checks that the feed
 * builds one pager page per category. The first test clicks the first item of the shown page and
 * checks the web view intent. The second recreates the activity and checks that the pager is built
 * again with both categories.
 */
package com.norlanex.core.news_feed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainTabsTest;
import com.norlanex.core.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The news feed, one tab per category from GET content; an item opens in the web view. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void categoriesAndTheirItemsOpenInTheWebView() {
        Backend.publishNews("Traffic", "New ramp opens", "https://webview.example/news/ramp");
        Backend.publishNews("Weather", "Rain this week", "https://webview.example/news/rain");
        MainTabsTest.signedIn(app);
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class).setup().get();
        ViewPager pages = feed.findViewById(R.id.vp_news_feed);
        // The pager adapter appears only after the content request returns, so it is polled; the
        // poll's result is not asserted, and the count check after it catches a missing adapter.
        AppRule.awaitTrue(5, () -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        // Settling lets the page fragments attach their lists before rv_justforyou is searched for
        // inside the pager.
        AppRule.settle(200);
        RecyclerView list = pages.findViewById(R.id.rv_justforyou);
        AppRule.awaitTrue(3, () -> list.getChildCount() > 0);
        // Activities started so far are dropped, so the next started intent is the one the click
        // starts.
        AppRule.forgetStarted();
        list.getChildAt(0).findViewById(R.id.rl_news).performClick();
        Intent page = org.robolectric.Shadows.shadowOf(feed.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ads", page.getStringExtra("action"));
    }

    @Test
    public void recreatedFeedShowsItsCategoriesAgain() {
        Backend.publishNews("Traffic", "New ramp opens", "https://webview.example/news/ramp");
        Backend.publishNews("Weather", "Rain this week", "https://webview.example/news/rain");
        MainTabsTest.signedIn(app);
        ActivityController<NewsFeedActivity> feed = Robolectric.buildActivity(NewsFeedActivity.class).setup();
        AppRule.awaitTrue(5, () -> ((ViewPager) feed.get().findViewById(R.id.vp_news_feed)).getAdapter() != null);
        AppRule.settle(200);
        // Recreating replaces the activity instance, so the pager is looked up again on feed.get()
        // rather than reused from the old instance.
        feed.recreate();
        ViewPager pages = feed.get().findViewById(R.id.vp_news_feed);
        AppRule.awaitTrue(5, () -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
    }
}
