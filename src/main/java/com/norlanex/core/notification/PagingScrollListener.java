/*
 * Copies the LinearLayoutManager's first and last visible positions into the owning
 * NotificationAdapter on every scroll callback. The adapter therefore holds the range that was
 * visible after the latest scroll.
 */
package com.norlanex.core.notification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener
{
    final NotificationAdapter owner;
    final LinearLayoutManager $layoutManager;

    PagingScrollListener(final NotificationAdapter owner, final LinearLayoutManager $layoutManager) {
        this.owner = owner;
        this.$layoutManager = $layoutManager;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
        super.onScrolled(recyclerView, n, n2);
        // Either value is RecyclerView.NO_POSITION (-1) when no item is visible.
        owner.setLastVisiblePosition(this.$layoutManager.findLastVisibleItemPosition());
        owner.setFirstVisiblePosition(this.$layoutManager.findFirstVisibleItemPosition());
    }
}
