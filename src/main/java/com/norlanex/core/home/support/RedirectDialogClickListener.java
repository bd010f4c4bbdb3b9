/*
 * Dialog button handler that sets the auto-start flag in AppPrefs, starts the held intent from
 * HomeFragment2, and then dismisses the dialog.
 */
package com.norlanex.core.home.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlanex.prefs.AppPrefs;

final class RedirectDialogClickListener implements DialogInterface.OnClickListener {
    final HomeFragment2 host;
    final Intent intent;

    RedirectDialogClickListener(HomeFragment2 homeFragment, Intent intent) {
        this.host = homeFragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set before startActivity, so it stays true even if starting fails. In that
        // case the exception is printed and dismiss is skipped, leaving the dialog open.
        try {
            AppPrefs.INSTANCE.setAutoStart(true);
            this.host.startActivity(this.intent);
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
