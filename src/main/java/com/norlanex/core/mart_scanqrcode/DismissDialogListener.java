/*
 * Shared click handler that only dismisses its dialog; the problem dialog uses it for its OK
 * button.
 */
package com.norlanex.core.mart_scanqrcode;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
