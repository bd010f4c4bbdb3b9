/*
 * Click handler for a daily-news thumbnail that opens the item's link in WebViewActivity with the
 * "ads" argument. It reads the item from the adapter's list at the stored position only when the
 * click happens.
 */
package com.norlanex.core.home.support;

import android.content.Context;
import android.view.View;

import com.norlanex.core.webview.WebViewActivity;
import com.norlanex.model.WidgetMdl;

import java.util.Objects;

final class NewsLinkClickListener implements View.OnClickListener {
    final DailyNewsAdapter adapter;
    final int position;

    NewsLinkClickListener(DailyNewsAdapter dailyNewsAdapter, int i) {
        this.adapter = dailyNewsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Context context = this.adapter.getContext();
        String link = ((WidgetMdl) DailyNewsAdapter.getDailyNews(this.adapter).get(this.position)).getLink();
        // A null link throws NullPointerException instead of starting the activity.
        Objects.requireNonNull(link);
        companion.start(context, "ads", link);
    }
}
