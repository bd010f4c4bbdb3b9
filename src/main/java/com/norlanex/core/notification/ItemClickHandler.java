/*
 * Adapts a one-argument function call into NotificationFragment.onNotificationClicked. invoke()
 * casts its argument to NotificationDetailMdl, rejects null through checkNotNullParameter and
 * returns Unit, so it can be passed wherever a Function1 is expected.
 */
package com.norlanex.core.notification;

import com.norlanex.model.NotificationDetailMdl;

import kotlin.Unit;

final class ItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final NotificationFragment $presenter;

    ItemClickHandler(final NotificationFragment $presenter) {
        super(1);
        this.$presenter = $presenter;
    }

    public final void onItemClicked(final NotificationDetailMdl notificationDetailMdl) {
        // An argument of another type fails at the cast in invoke() before reaching this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)notificationDetailMdl, "item");
        NotificationFragment.onNotificationClicked($presenter, notificationDetailMdl);
    }

    @Override
    public Object invoke(final Object item) {
        onItemClicked((NotificationDetailMdl) item);
        return Unit.INSTANCE;
    }
}
