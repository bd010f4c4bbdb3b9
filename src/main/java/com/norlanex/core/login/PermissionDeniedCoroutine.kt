package com.norlanex.core.login

import android.widget.Button
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.isDenied
import com.fondesa.kpermissions.isPermanentlyDenied
import com.fondesa.kpermissions.shouldShowRationale
import com.norlanex.R
import kotlinx.coroutines.delay

class PermissionDeniedCoroutine (private val permissions: List<PermissionStatus>, private val fragment: PermissionOnboardingSheet) {
  suspend operator fun invoke() {
    // Suspends for 1000 ms before any permission state is read or logged.
    delay(1000L)

    permissions.forEach { permission ->
      timber.log.Timber.d(permission.permission)
      timber.log.Timber.d("Permanently Denied: ${permission.isPermanentlyDenied()}")
      timber.log.Timber.d("Denied: ${permission.isDenied()}")
      timber.log.Timber.d("Should Show Rationale: ${permission.shouldShowRationale()}")
    }
    // first permanently denied permission, if any
    permissions.firstOrNull { it.isPermanentlyDenied() }?.let { firstDeniedPermission ->
      PermissionOnboardingSheet.showRationaleFor(fragment, firstDeniedPermission.permission)
    }

    // The page advances only when every permission in the list is granted; the done button below
    // is enabled by the same check.
    if (permissions.allGranted()) {
      PermissionOnboardingSheet.advancePageFor(fragment)
    }

    // If the fragment has no view yet, the button state is left as it was.
    fragment.let { it.view?.findViewById<Button>(R.id.btn_done)?.isEnabled = permissions.allGranted() }
  }

}
