/*
 * Success callback for assignBox: hides progress, then on a TRUE status hands the response data to
 * showAssignSuccess, otherwise shows its message.
 */
package com.norlanex.core.mart_scanqrcode;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.MartResponseAssignBoxMdl;

import kotlin.jvm.internal.Intrinsics;

public final class AssignBoxResultConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final ScanQrPresenter presenter;

    public AssignBoxResultConsumer(ScanQrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(T o) {
        BaseMartMdl result = (BaseMartMdl) o;
        ScanQrPresenter.viewOf(this.presenter).hideProgress();
        // A null or false status counts as failure; a failure with a null message leaves only the
        // progress hidden.
        if (Intrinsics.areEqual(result.getStatus(), Boolean.TRUE)) {
            // The data is cast to MartResponseAssignBoxMdl.
            ScanQrPresenter.viewOf(this.presenter).showAssignSuccess((MartResponseAssignBoxMdl) result.getData());
        } else {
            String message = result.getMessage();
            if (message != null) {
                ScanQrPresenter.viewOf(this.presenter).showError(message);
            }
        }
    }
}
