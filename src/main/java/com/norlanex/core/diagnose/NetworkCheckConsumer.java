/*
 * Passes a network-check response's message to the view's showMessage, with an empty string in
 * place of null. The success flag is not read, so a failed check that carries a message is shown
 * the same way.
 */
package com.norlanex.core.diagnose;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class NetworkCheckConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final DiagnosePresenter presenter;

    public NetworkCheckConsumer(DiagnosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        BaseMdlEmptyAuth baseMdlEmptyAuth = (BaseMdlEmptyAuth) t;
        DiagnoseView view = DiagnosePresenter.getView(this.presenter);
        String message = baseMdlEmptyAuth.getMessage();
        if (message == null) {
            message = "";
        }
        view.showMessage(message);
    }
}
