/*
 * Koin factory for NewsPresenter. It builds each presenter from the NewsView the caller passes
 * first plus AuthDataSource and WidgetApi taken from the scope.
 */
package com.norlanex.di;

import com.norlanex.core.news_feed.NewsPresenter;
import com.norlanex.core.news_feed.NewsView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.profile.WidgetApi;

final class NewsFeedDefinition extends kotlin.jvm.internal.Lambda<NewsPresenter>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NewsPresenter> {
    public static final NewsFeedDefinition INSTANCE = new NewsFeedDefinition();

    NewsFeedDefinition() {
        super(2);
    }

    @Override
    public final NewsPresenter invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Position 0 of the request parameters must hold the NewsView, since nothing else supplies
        // it.
        NewsView view = (NewsView) parameters.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NewsView.class));
        // The constructor order is view, auth source, then widget API. Each dependency is resolved
        // without a qualifier or parameters.
        return new NewsPresenter(view, (AuthDataSource) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (WidgetApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WidgetApi.class), null, null));
    }
}
