/*
 * Builds a rating push intent through AppRule.push and hands it to the CheckoutNoButtonTest helper
 * with the expected close address. That helper opens RatingActivity from the intent and drives it
 * to that address, and the test passes when the returned activity is finishing.
 */
package com.norlanex.core.rating;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlanex.AppRule;
import com.norlanex.core.checkout.CheckoutNoButtonTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rating push opens the rating page, which closes once the page reports the close url. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void ratingPageClosesAtTheCloseUrl() throws Exception {
        // Both extras are needed: the close_url value must match the address passed to the helper
        // below.
        Intent next = AppRule.push("click_action", "open_rating", "rating_url", "https://webview.example/rating/9",
                "close_url", "https://webview.example/rating/thanks");
        assertTrue(CheckoutNoButtonTest.openAndReachClose(RatingActivity.class, next, "https://webview.example/rating/thanks").isFinishing());
    }
}
