/*
 * Stores the suspended state of ProfilePresenter.updateVehicleDetails: once the awaited result
 * arrives, invokeSuspend puts it in L$0 and calls updateVehicleDetails with this object so
 * execution resumes at its saved step.
 */
package com.norlanex.core.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.norlanex.core.profile.ProfilePresenterV2", f = "ProfilePresenterV2.kt", l = {51}, m = "postUpdateVehicle")
final class PostUpdateVehicleContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    final ProfilePresenter presenter;

    PostUpdateVehicleContinuation(ProfilePresenter profilePresenter, Continuation continuation) {
        super(continuation);
        this.presenter = profilePresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The set sign bit signals re-entry, letting updateVehicleDetails reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.updateVehicleDetails(null, this);
    }
}
