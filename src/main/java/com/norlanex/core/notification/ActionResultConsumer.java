/*
 * Handles the response of a vote sent by NotificationPresenter.submitEvaluation. It hides progress
 * first, then sends a successful result to the view's onActionSuccess, or passes the response
 * message to showError.
 */
package com.norlanex.core.notification;

import com.norlanex.base.BaseView;
import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class ActionResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final NotificationPresenter presenter;

    public ActionResultConsumer(final NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final T result) {
        final BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) result;
        NotificationPresenter.getView(presenter).hideProgress();
        final Boolean success = baseMdlEmptyAuth.getSuccess();
        // A null success flag, or a null message on failure, fails these checkNotNull calls after
        // progress has already been hidden.
        kotlin.jvm.internal.Intrinsics.checkNotNull(success);
        if (success) {
            NotificationPresenter.getView(presenter).onActionSuccess(baseMdlEmptyAuth);
        }
        else {
            final BaseView view = NotificationPresenter.getView(presenter);
            final String message = baseMdlEmptyAuth.getMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNull((Object)message);
            view.showError(message);
        }
    }
}
