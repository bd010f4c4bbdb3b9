/*
 * Odometer validation outcomes, each holding the string resource id of the message shown for it;
 * getMessageRes returns that id.
 */
package com.norlanex.core.evaluation;

import com.norlanex.R;

public enum OdometerError {
    LESS_THAN_BEFORE(R.string.label_odo_min),
    INVALID_VALUE_10000(R.string.odo10000),
    EXCEED_MAX_POSSIBLE_VALUE(R.string.label_odo_max),
    ZERO_VALUE(R.string.label_odo_zero);
    
    private final int messageRes;

    private OdometerError(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }
}
