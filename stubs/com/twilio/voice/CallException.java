/*
 * Stand-in for Twilio Voice's CallException (com.twilio:voice-android, native only): why a call
 * ended, when it ended on an error.
 */
package com.twilio.voice;

public class CallException extends Exception {
}
