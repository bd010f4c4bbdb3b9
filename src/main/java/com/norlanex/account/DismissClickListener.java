/*
 * Button click handler that only dismisses the held LanguageDialog and ignores the clicked view.
 */
package com.norlanex.account;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final LanguageDialog dialog;

    DismissClickListener(LanguageDialog languageDialog) {
        this.dialog = languageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
