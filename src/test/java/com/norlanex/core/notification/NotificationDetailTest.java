/*
 * Opens the broadcast detail screen for broadcasts created on the test backend and drives its
 * option buttons through the generated binding. A two-option poll records the chosen vote and
 * shows a response. When the first option is a link, that button opens the web view with it, while
 * the second option still casts a vote and starts nothing.
 */
package com.norlanex.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.binding.NotificationDetailBinding;
import com.norlanex.core.webview.WebViewActivity;
import com.norlanex.model.NotificationDetailMdl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A broadcast's detail is fetched, voted on, or its link opened in the web view. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Builds the screen from a model holding only the id and the broadcast type, so the title and
     * options must come from the fetch; the binding is attached to the content root's first child
     * after a 1 second settle.
     */
    private static NotificationDetailBinding open(int broadcastId) {
        NotificationDetailMdl item = new NotificationDetailMdl();
        item.setId(broadcastId);
        item.setType("broadcast");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("extra", item);
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        AppRule.settle(1000);
        return NotificationDetailBinding.bind(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void broadcastIsShownVotedOnAndItsLinkOpened() {
        app.signIn();
        NotificationDetailBinding poll = open(Backend.broadcast("Libur nasional", "Apakah Anda bekerja besok?", "Ya", "Tidak"));
        assertEquals("Libur nasional", poll.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, poll.llTwoOptionNotif.getVisibility());
        // The second option's vote is sent lowercased: the option text "Tidak" arrives at the
        // backend as "tidak".
        poll.btnOptionTwoNotif.performClick();
        AppRule.settle(1000);
        assertEquals("tidak", Backend.received("vote").get(0).get("value").getAsString());
        assertEquals(View.VISIBLE, poll.tvResponseNotif.getVisibility());

        NotificationDetailBinding event = open(Backend.broadcast("Kampanye baru", "Daftar sekarang", "https://webview.example/event"));
        // When the first option is a link, this button starts the web view and passes the link as
        // url_event.
        event.btnOneOptionNotif.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://webview.example/event", web.getStringExtra("url_event"));
    }

    @Test
    public void secondOptionVotesWhenTheFirstIsALink() {
        app.signIn();
        NotificationDetailBinding event = open(Backend.broadcast("Event", "Ikut?", "https://webview.example/event", "Tidak"));
        // Earlier starts are dropped, so the null check below sees only what the second option's
        // click started.
        AppRule.forgetStarted();
        event.btnOptionTwoNotif.performClick();
        AppRule.settle(1000);
        assertEquals("tidak", Backend.received("vote").get(0).get("value").getAsString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
