/*
 * Stand-in for Twilio Voice's MessageListener (com.twilio:voice-android, native only): what
 * Voice.handleMessage hands a push payload to.
 */
package com.twilio.voice;

public interface MessageListener {
    void onCallInvite(CallInvite callInvite);

    void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite);
}
