/*
 * Click handler with an empty body, shared through one static instance, for the empty-list
 * dialog's OK button. The dialog still closes on the click.
 */
package com.norlanex.core.emergency;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
