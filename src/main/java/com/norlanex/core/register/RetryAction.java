/*
 * Zero-argument callback bound to one RegisterActivityV2: through retryRegistration it calls
 * RegisterActivityV2.onFieldChanged for that activity and returns Unit, so it fits wherever a
 * Kotlin Function0 is expected.
 */
package com.norlanex.core.register;

import kotlin.Unit;

final class RetryAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    final RegisterActivityV2 activity;

    RetryAction(RegisterActivityV2 registerActivityV2) {
        super(0);
        this.activity = registerActivityV2;
    }

    public final void retryRegistration() {
        RegisterActivityV2.onFieldChanged(this.activity);
    }

    /**
     * Calls RegisterActivityV2.onFieldChanged for the held activity, then returns Unit.
     */
    @Override
    public Unit invoke() {
        retryRegistration();
        return Unit.INSTANCE;
    }
}
