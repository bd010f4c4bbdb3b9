package com.norlanex.core.main;

import g.f.a.f_2;
import g.f.a.g_2;
import g.f.a.k.b;
import g.f.a.k.c;
import j.f0.d.m_2;

import java.util.Iterator;
import java.util.List;

public final class LocationPermissionListener implements b {
    final c requester;
    final MainActivity activity;

    public LocationPermissionListener(c requester, MainActivity mainActivity) {
        this.requester = requester;
        this.activity = mainActivity;
    }

    @Override
    public void a(List<? extends f_2> list) {
        m_2.e(list, "result");
        // When g_2.a(list) holds, the result counts as granted without checking entries. Otherwise
        // only the ACCESS_FINE_LOCATION entry decides.
        if (!g_2.a(list)) {
            f_2 fineLocation = null;
            Iterator<? extends f_2> it = list.iterator();
            while (it.hasNext()) {
                f_2 next = it.next();
                if (m_2.a(next.a(), "android.permission.ACCESS_FINE_LOCATION")) {
                    fineLocation = next;
                    break;
                }
            }
            if (fineLocation != null && !g_2.c(fineLocation)) {
                MainActivity.onLocationPermissionDenied(this.activity);
            } else if (g_2.c(fineLocation)) {
                MainActivity.onLocationPermissionGranted(this.activity);
            }
        } else {
            MainActivity.onLocationPermissionGranted(this.activity);
        }
        // Reached on every path, after any MainActivity callback.
        this.requester.d(this);
    }
}
