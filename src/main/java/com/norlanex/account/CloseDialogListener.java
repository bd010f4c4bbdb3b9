/*
 * Button click handler for a LanguageDialog that first runs the dialog's static positive-click
 * handler and then dismisses that same dialog.
 */
package com.norlanex.account;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final LanguageDialog dialog;

    CloseDialogListener(LanguageDialog languageDialog) {
        this.dialog = languageDialog;
    }

    @Override
    public final void onClick(View view) {
        LanguageDialog.onPositiveClick(this.dialog);
        this.dialog.dismiss();
    }
}
