package com.norlanex.core.home.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigFetchListener<TResult> implements OnCompleteListener<Boolean> {
    final HomeFragment2 owner;
    final FirebaseRemoteConfig remoteConfig;

    RemoteConfigFetchListener(HomeFragment2 loader, FirebaseRemoteConfig config) {
        this.owner = loader;
        this.remoteConfig = config;
    }

    @Override
    public final void onComplete(Task<Boolean> it) {
        // When the fetch succeeded, the widget config is applied from remoteConfig. Otherwise the
        // widget is hidden and a warning is logged.
        if (it.isSuccessful()) {
            this.owner.applyWidgetConfig(this.remoteConfig);
            timber.log.Timber.d("Success fetch & activate remote config");
            return;
        }
        this.owner.hideWidget();
        timber.log.Timber.w("Failed to fetch & activate remote config");
    }
}
