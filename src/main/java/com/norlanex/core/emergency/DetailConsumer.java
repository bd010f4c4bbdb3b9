/*
 * Handles a single-contact response by passing the data to showEmergency on success and only
 * hiding progress otherwise. The success path does not hide progress here, and EmergencyActivity's
 * showEmergency has an empty body.
 */
package com.norlanex.core.emergency;

import com.norlanex.model.EmergencyMdlResponse;
import com.norlanex.model.base.BaseMdlAuthV2;

public final class DetailConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public DetailConsumer(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) t;
        if (baseMdlAuthV2.getSuccess()) {
            EmergencyPresenter.viewOf(this.presenter).showEmergency((EmergencyMdlResponse) baseMdlAuthV2.getData());
        } else {
            EmergencyPresenter.viewOf(this.presenter).hideProgress();
        }
    }
}
