/*
 * Holds the suspension state of ProfileStrengthPresenter.validateVehicle: the last result and the
 * resume label live here, and on resumption invokeSuspend calls validateVehicle again with this
 * object as its continuation.
 */
package com.norlanex.core.profile.profile;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.norlanex.core.profile.profile.ProfileStrengthPresenter",
        f = "ProfileStrengthPresenter.kt",
        l = 71,
        m = "postVehicleValidator"
)
final class PostVehicleValidatorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final ProfileStrengthPresenter presenter;

    PostVehicleValidatorContinuation(ProfileStrengthPresenter presenter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, telling validateVehicle to carry on from
        // label with this object rather than start afresh.
        this.label |= Integer.MIN_VALUE;
        return presenter.validateVehicle(null, this);
    }
}
