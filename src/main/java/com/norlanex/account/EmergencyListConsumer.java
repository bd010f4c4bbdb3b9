package com.norlanex.account;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.format.BooleanFlag;

import j.a0.o_2;

import java.util.List;

/**
 * Success handler for the contact list. It hides progress, shows the contacts, then sets
 * BooleanFlag.
 */
public final class EmergencyListConsumer<T> implements h.c.f0.f_2<T> {
    final EmergencyPresenter presenter;

    public EmergencyListConsumer(EmergencyPresenter emergencyPresenter) {
        this.presenter = emergencyPresenter;
    }

    @Override
    public final void a(T o) {
        BaseMdlAuthV2 res = (BaseMdlAuthV2) o;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        EmergencyView view = EmergencyPresenter.viewOf(this.presenter);
        List list = (List) res.getData();
        // A null payload is swapped for o_2.f(), so showContacts is never passed null.
        if (list == null) {
            list = o_2.f();
        }
        view.showContacts(list);
        BooleanFlag.INSTANCE.set(true);
    }
}
