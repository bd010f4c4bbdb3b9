/*
 * Success handler for an update-contact request. A response whose success is exactly true goes to
 * the view's showUpdateResult, while false or null success only hides the progress shown when the
 * request began. The cast throws if the stream emits another type.
 */
package com.norlanex.core.emergency;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class UpdateContactEmergencyConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public UpdateContactEmergencyConsumer(EmergencyPresenter value) {
        this.presenter = value;
    }

    @Override
    public final void accept(T response) {
        BaseMdlEmptyAuth it = (BaseMdlEmptyAuth) response;
        if (kotlin.jvm.internal.Intrinsics.areEqual(it.getSuccess(), Boolean.TRUE)) {
            EmergencyPresenter.viewOf(this.presenter).showUpdateResult(it);
        } else {
            EmergencyPresenter.viewOf(this.presenter).hideProgress();
        }
    }

    final EmergencyPresenter presenter;
}
