/*
 * Drives the two incoming-call screens from simulated pushes. A voice-call push starts
 * CallActivity, and a push with a call action and a queue id starts RecordedCallActivity. Each
 * test signs in, delivers the push, then builds the screen from the intent the push started, read
 * back through started(). The voice tests check the token fetch on answer and that backing out
 * clears the active-call flag; the recorded test checks the outcome posted to the backend.
 */
package com.norlanex.core.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.services.PushDispatchTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An ops voice call is answered with a chat token; a recorded call reports how it went. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Pops the next intent the application started. Each call consumes one, so it is read once per
     * push; it gives null when nothing was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void voiceCallIsAnsweredWithTheTokenAndHungUp() {
        app.signIn();
        PushDispatchTest.push("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA1", "twi_from", "ops");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, started()).setup().get();
        call.findViewById(R.id.btn_answer).performClick();
        AppRule.settle(1000);
        assertTrue(Backend.requests().contains("GET webchat.example/api/v1/twilio-token"));
        // After answering, the answer button is hidden and only the decline button stays to hang
        // up.
        assertEquals(View.GONE, call.findViewById(R.id.btn_answer).getVisibility());
        call.findViewById(R.id.btn_decline).performClick();
        assertTrue(call.isFinishing());
    }

    // Back while ringing clears the active-call flag, so the next invite still rings.
    @Test
    public void backWhileRingingFreesTheLine() {
        app.signIn();
        PushDispatchTest.push("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA1", "twi_from", "ops");
        ActivityController<CallActivity> call = Robolectric.buildActivity(CallActivity.class, started()).setup();
        call.get().onBackPressed();
        // Walking the activity through destroy lets its teardown run before the flag is read.
        call.pause().stop().destroy();
        assertFalse(AppPrefs.INSTANCE.isActiveCall());
        PushDispatchTest.push("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA2", "twi_from", "ops");
        // A second invite with a new sid must start CallActivity again, which shows the line was
        // freed.
        assertEquals(CallActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void recordedCallPostsItsOutcome() {
        app.signIn();
        PushDispatchTest.push("client_action", "call", "queue_id", "5");
        RecordedCallActivity call = Robolectric.buildActivity(RecordedCallActivity.class, started()).setup().get();
        call.findViewById(R.id.btn_answer).performClick();
        call.findViewById(R.id.btn_decline).performClick();
        AppRule.settle(1000);
        // The first body the backend recorded under "call" must carry the push's queue id 5 and
        // the status left by answer followed by decline.
        JsonObject posted = Backend.received("call").get(0);
        assertEquals(5, posted.get("queue_id").getAsInt());
        assertEquals("answered", posted.get("status").getAsString());
        assertTrue(call.isFinishing());
    }
}
