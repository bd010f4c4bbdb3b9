/*
 * Stand-in for Twilio Voice's CallException (com.twilio:voice-android, native only): an error
 * code and a message.
 */
package com.twilio.voice;

public class CallException extends Exception {
    private final int errorCode;

    public CallException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
