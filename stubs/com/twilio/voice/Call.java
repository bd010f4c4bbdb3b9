/*
 * Stand-in for Twilio Voice's Call (com.twilio:voice-android, native only). No audio is carried:
 * the call stays connecting until disconnect, which tells the listener it ended.
 */
package com.twilio.voice;

public class Call {

    public interface Listener {
        void onDisconnected(Call call, CallException callException);
    }

    private final Listener listener;
    private boolean disconnected;

    Call(Listener listener) {
        this.listener = listener;
    }

    public void disconnect() {
        if (!disconnected) {
            disconnected = true;
            listener.onDisconnected(this, null);
        }
    }
}
