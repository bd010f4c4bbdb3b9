/*
 * Dialog button listener that dismisses the dialog whatever button is pressed; it has no state, so
 * one shared instance serves every dialog.
 */
package com.norlanex.core.evaluation;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
