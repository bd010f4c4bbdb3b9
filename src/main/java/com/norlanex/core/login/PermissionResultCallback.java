/*
 * Handles the result of one permission request for one onboarding item. It marks the item granted
 * only if all returned statuses are granted and starts a PermissionDeniedCoroutine with the
 * statuses in the fragment's view lifecycle scope. It then unregisters itself.
 */
package com.norlanex.core.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fondesa.kpermissions.PermissionStatus;
import com.fondesa.kpermissions.PermissionStatusKt;
import com.fondesa.kpermissions.request.PermissionRequest;
import com.norlanex.core.login.model.PermissionOnboardingItemMdl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class PermissionResultCallback implements PermissionRequest.Listener {
  final PermissionRequest requester;
  final PermissionOnboardingSheet fragment;
  final PermissionOnboardingItemMdl item;

  public PermissionResultCallback(PermissionRequest requester, PermissionOnboardingSheet fragment, PermissionOnboardingItemMdl permissionOnboardingItemMdl) {
    this.requester = requester;
    this.fragment = fragment;
    this.item = permissionOnboardingItemMdl;
  }

  @Override
  public void onPermissionsResult(List<? extends PermissionStatus> list) {
    Intrinsics.checkNotNullParameter(list, "result");
    PermissionOnboardingSheet.getAdapter(this.fragment)
        .updateItem(PermissionOnboardingItemMdl.copyWithDefaults(this.item, null, null, 0, null, PermissionStatusKt.allGranted(list), 15, null));
    // Needs the fragment's view to exist; lifecycleScope cancels the coroutine when that view is
    // destroyed.
    LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    PermissionDeniedCoroutine coroutine = new PermissionDeniedCoroutine((List<PermissionStatus>) list, this.fragment);
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.invoke(continuation));
    // Removed last, so this callback handles one result per registration.
    this.requester.removeListener(this);
  }
}
