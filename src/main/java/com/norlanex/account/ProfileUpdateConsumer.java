/*
 * RxJava success callback for the profile update. It always hides progress, then calls
 * onUpdateSuccess only when the response's success flag is true. A false flag triggers nothing
 * further.
 */
package com.norlanex.account;

import com.norlanex.model.base.BaseMdlAuthV2;

public final class ProfileUpdateConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public ProfileUpdateConsumer(EmergencyPresenter emergencyPresenter) {
        this.presenter = emergencyPresenter;
    }

    @Override
    public final void accept(T o) {
        BaseMdlAuthV2 res = (BaseMdlAuthV2) o;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        if (res.getSuccess()) {
            EmergencyPresenter.viewOf(this.presenter).onUpdateSuccess();
        }
    }
}
