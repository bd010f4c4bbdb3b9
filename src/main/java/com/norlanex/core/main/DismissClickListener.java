/*
 * Dialog button listener that closes the dialog it belongs to; the shared INSTANCE holds no state,
 * so one object can serve every dialog.
 */
package com.norlanex.core.main;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
