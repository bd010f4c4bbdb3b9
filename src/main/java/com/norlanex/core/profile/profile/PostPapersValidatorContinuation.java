/*
 * Holds the suspension state of ProfileStrengthPresenter.submitStep4: the resumed result and the
 * resume label are kept here, and invokeSuspend re-enters submitStep4 with this object as its
 * continuation.
 */
package com.norlanex.core.profile.profile;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.norlanex.core.profile.profile.ProfileStrengthPresenter",
        f = "ProfileStrengthPresenter.kt",
        l = 160,
        m = "postPapersValidator"
)
final class PostPapersValidatorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final ProfileStrengthPresenter presenter;

    PostPapersValidatorContinuation(ProfileStrengthPresenter presenter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, telling submitStep4 to carry on from label
        // with this object rather than start afresh.
        this.label |= Integer.MIN_VALUE;
        return presenter.submitStep4(null, null, null, null, null, null, null, this);
    }
}
