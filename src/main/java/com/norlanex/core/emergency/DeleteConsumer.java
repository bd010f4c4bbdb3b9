/*
 * Handles a delete response on the main thread by hiding progress and then branching on the
 * success flag. On success the view's showDeleteResult takes over and performs the refetch itself.
 * On failure the list is refetched directly; with no stored auth the header is just "Bearer ".
 */
package com.norlanex.core.emergency;

import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final EmergencyPresenter presenter;

    public DeleteConsumer(EmergencyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) t;
        EmergencyPresenter.viewOf(this.presenter).hideProgress();
        // A success shows the result and refetches. A failed delete shows the server message and
        // refetches the list.
        if (Intrinsics.areEqual(baseMdlEmptyAuth.getSuccess(), Boolean.TRUE)) {
            EmergencyPresenter.viewOf(this.presenter).showDeleteResult(baseMdlEmptyAuth);
        } else {
            String message = baseMdlEmptyAuth.getMessage();
            EmergencyPresenter.viewOf(this.presenter).showError(message == null ? "" : message);
            AuthMdl auth = AppPrefs.INSTANCE.getAuth();
            this.presenter.fetchContact("Bearer " + (auth == null ? "" : auth.getAccessToken()));
        }
    }
}
