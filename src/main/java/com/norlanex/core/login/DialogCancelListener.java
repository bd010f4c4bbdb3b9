/*
 * Dialog button handler that opens the app settings for the held PermissionOnboardingSheet through
 * its openAppSettingsFor helper and then dismisses the dialog; the button index is ignored.
 */
package com.norlanex.core.login;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
  final PermissionOnboardingSheet fragment;

  DialogCancelListener(PermissionOnboardingSheet permissionOnboardingSheet, String str) {
    this.fragment = permissionOnboardingSheet;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    PermissionOnboardingSheet.openAppSettingsFor(this.fragment);
    dialogInterface.dismiss();
  }
}
