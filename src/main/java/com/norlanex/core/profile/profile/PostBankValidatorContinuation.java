/*
 * Holds the suspension state of ProfileStrengthPresenter.validateBank: the last result and the
 * resume label live here, and on resumption invokeSuspend calls validateBank again with this
 * object as its continuation.
 */
package com.norlanex.core.profile.profile;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.norlanex.core.profile.profile.ProfileStrengthPresenter",
        f = "ProfileStrengthPresenter.kt",
        l = 111,
        m = "postBankValidator"
)
final class PostBankValidatorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final ProfileStrengthPresenter presenter;

    PostBankValidatorContinuation(ProfileStrengthPresenter presenter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, telling validateBank to carry on from
        // label with this object rather than start afresh.
        this.label |= Integer.MIN_VALUE;
        return presenter.validateBank(null, this);
    }
}
