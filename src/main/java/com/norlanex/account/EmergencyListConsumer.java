/*
 * RxJava success callback for the emergency-contact request. It hides progress, hands the response
 * data to the view as the contact list, and then sets the shared BooleanFlag to enabled.
 */
package com.norlanex.account;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.format.BooleanFlag;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmergencyListConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public EmergencyListConsumer(EmergencyPresenter emergencyPresenter) {
        this.presenter = emergencyPresenter;
    }

    @Override
    public final void accept(T o) {
        BaseMdlAuthV2 res = (BaseMdlAuthV2) o;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        EmergencyView view = EmergencyPresenter.viewOf(this.presenter);
        List list = (List) res.getData();
        // A null data field becomes an empty list, so showContacts always receives a non-null
        // list.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        view.showContacts(list);
        BooleanFlag.INSTANCE.setEnabled(true);
    }
}
