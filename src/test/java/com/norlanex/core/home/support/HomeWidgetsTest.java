/*
 * Checks the two home widgets filled from the content call. The prayer widget must name one of
 * five prayers and show an HH:mm time and an HH:mm:ss countdown. withNews publishes one news item
 * before opening the tab and waits for the news list to get an adapter. Tapping the item's image
 * must then open the web view with the link and the ads action, and the category label must open
 * the news feed.
 */
package com.norlanex.core.home.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.news_feed.NewsFeedActivity;
import com.norlanex.core.webview.WebViewActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The prayer-time and daily-news widgets from GET content. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    /**
     * This link is published with the news item and then expected back as the url_event extra.
     */
    static final String LINK = "https://webview.example/news/ramp";

    @Rule
    public final AppRule app = new AppRule();

    /** The home tab with one published news item; its news widget is loaded. */
    static MainActivity withNews(AppRule app) {
        // Publishing has to come before HomeTab.open so that the first content load already
        // contains the item.
        Backend.publishNews("Traffic", "New ramp opens", LINK);
        MainActivity main = HomeTab.open(app);
        AppRule.awaitTrue(5, () -> ((RecyclerView) main.findViewById(R.id.rv_news)).getAdapter() != null);
        return main;
    }

    @Test
    public void prayerTimeShowsTheNextPrayer() {
        MainActivity main = HomeTab.open(app);
        // Waits until the name is non-empty, because the widget fills in after the tab opens.
        AppRule.awaitTrue(5, () -> ((TextView) main.findViewById(R.id.tv_sholat_name)).length() > 0);
        String name = ((TextView) main.findViewById(R.id.tv_sholat_name)).getText().toString();
        assertTrue(name, Arrays.asList("Subuh", "Dzuhur", "Ashar", "Maghrib", "Isya").contains(name));
        // Both patterns require two-digit fields, so 04:35 and 01:02:03 pass but 4:35 fails.
        assertTrue(((TextView) main.findViewById(R.id.tv_sholat_hour)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) main.findViewById(R.id.tv_sholat_countdown)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void newsOpensInTheWebViewAndSeeAllOpensTheFeed() {
        MainActivity main = withNews(app);
        // Position 0 is the single published item; iv_daily_news taps the image inside it instead
        // of the whole row.
        Intent page = HomeTab.clickItem(main.findViewById(R.id.rv_news), 0, R.id.iv_daily_news);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ads", page.getStringExtra("action"));
        assertEquals(LINK, page.getStringExtra("url_event"));

        Intent feed = HomeTab.click(main.findViewById(R.id.tv_news_category));
        assertEquals(NewsFeedActivity.class.getName(), feed.getComponent().getClassName());
    }
}
