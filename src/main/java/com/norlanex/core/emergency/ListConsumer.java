/*
 * Delivers a contact-list response by hiding progress, passing the data list to showContacts and
 * then setting BooleanFlag to true. A null data list becomes an empty list, which makes the
 * activity show its no-contacts dialog. The success flag is not checked. Once set, the flag stops
 * showDeleteResult's second fetch.
 */
package com.norlanex.core.emergency;

import com.norlanex.format.BooleanFlag;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

public final class ListConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public ListConsumer(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) t;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        EmergencyView viewOf = EmergencyPresenter.viewOf(this.presenter);
        List list = (List) baseMdlAuthV2.getData();
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        viewOf.showContacts(list);
        // The flag is set after showContacts, so a delete finishing before the first list arrives
        // still triggers both fetches.
        BooleanFlag.INSTANCE.setEnabled(true);
    }
}
