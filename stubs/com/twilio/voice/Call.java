/*
 * Stand-in for Twilio Voice's Call (com.twilio:voice-android, native only). No audio is carried:
 * the call stays connecting until disconnect, which tells the listener it ended.
 */
package com.twilio.voice;

public class Call {

    public interface Listener {
        void onDisconnected(Call call, CallException callException);
    }

    private final String sid;
    private final Listener listener;
    private boolean disconnected;

    Call(String sid, Listener listener) {
        this.sid = sid;
        this.listener = listener;
    }

    public String getSid() {
        return sid;
    }

    public void disconnect() {
        if (!disconnected) {
            disconnected = true;
            listener.onDisconnected(this, null);
        }
    }
}
