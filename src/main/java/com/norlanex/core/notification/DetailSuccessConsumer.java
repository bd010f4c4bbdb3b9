/*
 * Receives a detail response for NotificationPresenter. It hides progress, then hands the whole
 * BaseMdlAuthV2 to the view's showDetail as it arrived.
 */
package com.norlanex.core.notification;

import com.norlanex.model.base.BaseMdlAuthV2;

public final class DetailSuccessConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final NotificationPresenter presenter;

    public DetailSuccessConsumer(final NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final T result) {
        final BaseMdlAuthV2 detailData = (BaseMdlAuthV2) result;
        NotificationPresenter.getView(presenter).hideProgress();
        NotificationPresenter.getView(presenter).showDetail(detailData);
    }
}
