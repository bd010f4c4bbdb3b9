/*
 * Click listener that passes its item to action unless the previous accepted click was less than
 * intervalMillis ago.
 */
package com.norlanex.core.login;

import android.os.SystemClock;
import android.view.View;

import com.norlanex.core.login.model.PermissionOnboardingItemMdl;

import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
  private long lastClickTime;
  final long intervalMillis;
  final kotlin.jvm.functions.Function1 action;
  final PermissionOnboardingItemMdl item;

  public DebouncedClickListener(long intervalMillis, kotlin.jvm.functions.Function1 action,
                                PermissionOnboardingItemMdl permissionOnboardingItemMdl) {
    this.intervalMillis = intervalMillis;
    this.action = action;
    this.item = permissionOnboardingItemMdl;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first click passes.
    // With 1000 ms and an accepted click recorded at 5000, a click at 5600 is dropped and one at
    // 6100 runs.
    if (SystemClock.elapsedRealtime() - this.lastClickTime < this.intervalMillis) {
      return;
    }
    this.action.invoke(this.item);
    // Stamped after the action returns, so a slow action pushes the window further out.
    this.lastClickTime = SystemClock.elapsedRealtime();
  }
}
