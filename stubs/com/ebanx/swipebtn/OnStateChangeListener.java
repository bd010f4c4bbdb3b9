/*
 * Stand-in for ebanx swipe-button's OnStateChangeListener (not served): told the
 * button's state when a swipe completes.
 */
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
