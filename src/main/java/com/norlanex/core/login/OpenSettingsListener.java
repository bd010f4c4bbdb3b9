/*
 * Dialog button handler that sets the AppPrefs autoStart flag, starts the held intent from the
 * activity and dismisses the dialog.
 */
package com.norlanex.core.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlanex.prefs.AppPrefs;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
  final Intent intent;
  final SocialLoginActivity activity;

  OpenSettingsListener(SocialLoginActivity socialLoginActivity, Intent intent) {
    this.activity = socialLoginActivity;
    this.intent = intent;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    try {
      // Set before startActivity, so it stays true even when starting fails; in that case the
      // exception is only printed and the dialog stays open.
      AppPrefs.INSTANCE.setAutoStart(true);
      this.activity.startActivity(this.intent);
      if (dialogInterface != null) {
        dialogInterface.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
