package com.norlanex.core.login

import android.widget.Button
import com.norlanex.R
import g.f.a.f_2
import g.f.a.g_2
import kotlinx.coroutines.delay

class PermissionDeniedCoroutine (private val permissions: List<f_2>, private val fragment: PermissionOnboardingDialogFragment) {
  suspend operator fun invoke() {
    // Suspends for 1000 ms before any permission state is read or logged.
    delay(1000L)

    permissions.forEach { permission ->
      p.a.c.a(permission.a())
      p.a.c.a("Permanently Denied: ${g_2.d(permission)}")
      p.a.c.a("Denied: ${g_2.b(permission)}")
      p.a.c.a("Should Show Rationale: ${g_2.e(permission)}")
    }
    // first permanently denied permission, if any
    permissions.firstOrNull { g_2.d(it) }?.let { firstDeniedPermission ->
      PermissionOnboardingDialogFragment.showRationaleFor(fragment, firstDeniedPermission.a())
    }

    // The page advances only when g_2.a holds for the whole list; the done button below is enabled
    // by the same check.
    if (g_2.a(permissions)) {
      PermissionOnboardingDialogFragment.advancePageFor(fragment)
    }

    // If the fragment has no view yet, the button state is left as it was.
    fragment.let { it.view?.findViewById<Button>(R.id.btn_done)?.isEnabled = g_2.a(permissions) }
  }

}
