/*
 * Stand-in for Twilio Voice's Voice (com.twilio:voice-android, whose AAR holds only Android native
 * libraries and so can't run on a JVM). No call is placed and no server is reached: register
 * reports success at once, and handleMessage reads a Twilio push payload into an invite or a
 * cancelled invite.
 */
package com.twilio.voice;

import java.util.Map;

public final class Voice {

    public enum RegistrationChannel { FCM }

    private Voice() {
    }

    public static void register(String accessToken, RegistrationChannel channel, String fcmToken,
                                RegistrationListener listener) {
        listener.onRegistered(accessToken, fcmToken);
    }

    public static boolean handleMessage(Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        String callSid = data.get("twi_call_sid");
        if ("twilio.voice.call".equals(type) && callSid != null) {
            listener.onCallInvite(new CallInvite(callSid, data.get("twi_from")));
            return true;
        }
        if ("twilio.voice.cancel".equals(type) && callSid != null) {
            listener.onCancelledCallInvite(new CancelledCallInvite(callSid));
            return true;
        }
        return false;
    }
}
