/*
 * Receives the result of a location permission request, reports it to MainActivity as granted or
 * denied, and then unregisters itself from the request it listens to.
 */
package com.norlanex.core.main;

import com.fondesa.kpermissions.PermissionStatus;
import com.fondesa.kpermissions.PermissionStatusKt;
import com.fondesa.kpermissions.request.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class LocationPermissionListener implements PermissionRequest.Listener {
    final PermissionRequest requester;
    final MainActivity activity;

    public LocationPermissionListener(PermissionRequest requester, MainActivity mainActivity) {
        this.requester = requester;
        this.activity = mainActivity;
    }

    @Override
    public void onPermissionsResult(List<? extends PermissionStatus> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        // When allGranted(list) holds, the result counts as granted without checking entries. Otherwise
        // only the ACCESS_FINE_LOCATION entry decides.
        if (!PermissionStatusKt.allGranted(list)) {
            // The search stops at the first ACCESS_FINE_LOCATION entry, and every other entry is
            // ignored in this branch.
            PermissionStatus fineLocation = null;
            Iterator<? extends PermissionStatus> it = list.iterator();
            while (it.hasNext()) {
                PermissionStatus next = it.next();
                if (Intrinsics.areEqual(next.getPermission(), "android.permission.ACCESS_FINE_LOCATION")) {
                    fineLocation = next;
                    break;
                }
            }
            // A denial is reported only when the fine-location entry exists and is not granted.
            if (fineLocation != null && !PermissionStatusKt.isGranted(fineLocation)) {
                MainActivity.onLocationPermissionDenied(this.activity);
            } else if (PermissionStatusKt.isGranted(fineLocation)) {
                MainActivity.onLocationPermissionGranted(this.activity);
            }
        } else {
            MainActivity.onLocationPermissionGranted(this.activity);
        }
        // This runs after every outcome, so later results from the request no longer reach this
        // listener.
        this.requester.removeListener(this);
    }
}
