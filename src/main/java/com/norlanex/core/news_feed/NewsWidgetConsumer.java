/*
 * Handles the content-widget response: it hides progress, then shows the widgets on success or a
 * fixed localized message otherwise.
 */
package com.norlanex.core.news_feed;

import android.content.Context;

import com.norlanex.R;
import com.norlanex.model.base.BaseMdlAuthV2;

public final class NewsWidgetConsumer<T> implements io.reactivex.functions.Consumer<T> {
    /**
     * Used only to read the failure string resource; it is the context passed to loadNews.
     */
    final Context context;
    final NewsPresenter presenter;

    public NewsWidgetConsumer(NewsPresenter newsPresenter, Context context) {
        presenter = newsPresenter;
        this.context = context;
    }

    @Override
    public final void accept(T o) {
        BaseMdlAuthV2 baseMdl = (BaseMdlAuthV2) o;
        NewsPresenter.viewOf(this.presenter).hideProgress();
        // Only the success flag is checked; a failed response never forwards the server's own
        // message.
        if (baseMdl.getSuccess()) {
            NewsPresenter.viewOf(this.presenter).showNews(baseMdl);
        } else
            NewsPresenter.viewOf(this.presenter).showError(this.context.getString(R.string.message_not_user));
    }
}
