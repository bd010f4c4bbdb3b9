/*
 * Handles a diagnose response on the main thread by always hiding progress first, then showing
 * either the DiagnoseMdl payload or the server message.
 */
package com.norlanex.core.diagnose;

import com.norlanex.base.BaseView;
import com.norlanex.model.DiagnoseMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

public final class DiagnoseResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final DiagnosePresenter presenter;

    public DiagnoseResultConsumer(DiagnosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T t) {
        // The emitted value must be a BaseMdlAuthV2, or this cast throws.
        BaseMdlAuthV2 baseMdlAuthV2 = (BaseMdlAuthV2) t;
        DiagnosePresenter.getView(this.presenter).hideProgress();
        // A success with null data changes nothing beyond hiding progress, and a failure with a
        // null message shows an empty error.
        if (baseMdlAuthV2.getSuccess()) {
            DiagnoseMdl diagnoseMdl = (DiagnoseMdl) baseMdlAuthV2.getData();
            if (diagnoseMdl != null) {
                DiagnosePresenter.getView(this.presenter).showDiagnoseResult(diagnoseMdl);
                return;
            }
            return;
        }
        BaseView view = DiagnosePresenter.getView(this.presenter);
        String message = baseMdlAuthV2.getMessage();
        if (message == null) {
            message = "";
        }
        view.showError(message);
    }
}
