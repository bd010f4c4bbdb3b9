/*
 * Consumes the logout response. Whatever the response says, its message, or an empty string when
 * that is null, is turned into a forced logout through NewsPresenter.
 */
package com.norlanex.core.news_feed;

import com.norlanex.model.base.BaseMdlEmptyAuth;

public final class NewsErrorConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final NewsPresenter presenter;

    public NewsErrorConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public final void accept(T o) {
        BaseMdlEmptyAuth baseMdl = (BaseMdlEmptyAuth) o;
        String message = baseMdl.getMessage();
        if (message == null) {
            message = "";
        }

        NewsPresenter.accessShowError(this.presenter, message);
    }
}
