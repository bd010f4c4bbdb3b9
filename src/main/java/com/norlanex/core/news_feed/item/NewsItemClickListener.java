/*
 * Click handler for one news row: it opens WebViewActivity with the adapter's context, the fixed
 * tag "ads" and the item's link, all read at click time; a null link throws on click.
 */
package com.norlanex.core.news_feed.item;

import android.content.Context;
import android.view.View;

import com.norlanex.core.webview.WebViewActivity;
import com.norlanex.model.NewsMdl;

import kotlin.jvm.internal.Intrinsics;

final class NewsItemClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsMdl news;

    NewsItemClickListener(NewsAdapter adapter, NewsMdl news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Context context = adapter.getContext();
        String link = news.getLink();
        Intrinsics.checkNotNull(link);
        companion.start(context, "ads", link);
    }
}
