/*
 * Binds one NotificationDetailMdl to a click: onClick ignores the clicked view and calls the
 * stored function with the item captured at construction.
 */
package com.norlanex.core.notification;

import android.view.View;

import com.norlanex.model.NotificationDetailMdl;

final class ItemClickListener implements View.OnClickListener
{
    final kotlin.jvm.functions.Function1 action;
    final NotificationDetailMdl item;

    ItemClickListener(final kotlin.jvm.functions.Function1 action, final NotificationDetailMdl item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.action.invoke((Object)this.item);
    }
}
