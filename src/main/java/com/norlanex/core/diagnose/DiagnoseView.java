/*
 * Callbacks the diagnose screen needs on top of BaseView's progress and error calls.
 */
package com.norlanex.core.diagnose;

import com.norlanex.base.BaseView;
import com.norlanex.model.DiagnoseMdl;

public interface DiagnoseView extends BaseView {
    void showMessage(String str);

    void navigateToLogin();

    void showFailure(String str);

    /**
     * Forwards to showFailure unless an implementer overrides it.
     */
    default void showErrorMessage(String str) {
        showFailure(str);
    }

    void showDiagnoseResult(DiagnoseMdl diagnoseMdl);
}
