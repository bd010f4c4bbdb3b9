/*
 * Carries the suspended state of ProfilePresenter.uploadDocuments: invokeSuspend records the
 * resumed value in L$0 and re-enters uploadDocuments with this continuation so the call picks up
 * from its saved step.
 */
package com.norlanex.core.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.norlanex.core.profile.ProfilePresenterV2", f = "ProfilePresenterV2.kt", l = {110}, m = "postUpdatePapers")
final class PostUpdatePapersContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    final ProfilePresenter presenter;

    PostUpdatePapersContinuation(ProfilePresenter profilePresenter, Continuation continuation) {
        super(continuation);
        this.presenter = profilePresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit tells uploadDocuments this is a resumption, so it keeps using this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.uploadDocuments(null, null, null, null, null, null, this);
    }
}
