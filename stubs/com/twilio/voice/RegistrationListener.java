/*
 * Stand-in for Twilio Voice's RegistrationListener (com.twilio:voice-android, native only).
 */
package com.twilio.voice;

public interface RegistrationListener {
    void onRegistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
