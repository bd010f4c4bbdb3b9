package com.norlanex.core.home.support;

final class RemoteConfigFetchListener<TResult> implements g.h.a.b.g.d<Boolean> {
    final RemoteConfigLoader owner;
    final com.google.firebase.remoteconfig.g_2 remoteConfig;

    RemoteConfigFetchListener(RemoteConfigLoader loader, com.google.firebase.remoteconfig.g_2 config) {
        this.owner = loader;
        this.remoteConfig = config;
    }

    @Override
    public final void a(g.h.a.b.g.i_2<Boolean> it) {
        // When it.p() is true, the widget config is applied from remoteConfig. Otherwise the
        // widget is hidden and a warning is logged.
        if (it.p()) {
            this.owner.this$0.applyWidgetConfig(this.remoteConfig);
            p.a.c.a("Success fetch & activate remote config");
            return;
        }
        this.owner.this$0.hideWidget();
        p.a.c.g("Failed to fetch & activate remote config");
    }
}
