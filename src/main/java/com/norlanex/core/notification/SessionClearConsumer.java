/*
 * Handles a successful logout from NotificationPresenter. It wipes every stored preference, then
 * tells the view through onSessionCleared if one is still attached; the response body is not read.
 */
package com.norlanex.core.notification;

import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class SessionClearConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final NotificationPresenter presenter;

    public SessionClearConsumer(final NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final T result) {
        final BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) result;
        // Preferences are cleared before the view is told, so anything the view does in
        // onSessionCleared already sees an empty store.
        AppPrefs.INSTANCE.clearAll();
        final NotificationView view = NotificationPresenter.getView(presenter);
        if (view != null) {
            view.onSessionCleared();
        }
    }
}
