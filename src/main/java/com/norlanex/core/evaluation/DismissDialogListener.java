/*
 * Stateless dialog button handler that only closes the dialog. It keeps no fields, so the shared
 * INSTANCE can serve any dialog.
 */
package com.norlanex.core.evaluation;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
